/*
 * Closed set of dialog states, so a when over them can cover every case.
 */
package com.zenlelor.profile.changepassword

import com.zenlelor.model.ProductDetailDataUiModel

sealed class ChangePasswordDialogState {
    data object None : ChangePasswordDialogState()

    /**
     * Carries an id and a product argument that may be null.
     */
    data class QuickAddToBasket(
        val id: String,
        val argument: ProductDetailDataUiModel?
    ) : ChangePasswordDialogState()

    data object QuickAddToBasketSuccess : ChangePasswordDialogState()
}
