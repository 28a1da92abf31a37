/*
 * Dialog states for the reset password screen: none, or quick add-to-basket for a product id.
 */
package com.zenlelor.profile.resetpassword

import com.zenlelor.model.ProductDetailDataUiModel

sealed class ResetPasswordDialogState {
    data object None : ResetPasswordDialogState()

    data class QuickAddToBasket(val id: String, val argument: ProductDetailDataUiModel?) : ResetPasswordDialogState()
}
