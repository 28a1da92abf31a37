/*
 * Which dialog the corporate-sales form shows; Unknown means neither the success nor the error
 * dialog.
 */
package com.zenlelor.home.viewModel.corporateSales

enum class CorporateSalesModalState {
    Unknown,
    SuccessDialog,
    ErrorDialog,
}
