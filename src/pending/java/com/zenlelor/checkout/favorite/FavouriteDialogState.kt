/*
 * Closed set of dialogs for the favorites screen: none, quick add-to-basket, or a success message.
 */
package com.zenlelor.checkout.favorite

import com.zenlelor.model.ProductDetailDataUiModel

sealed class FavouriteDialogState {
    data object None : FavouriteDialogState()
    /**
     * Carries a product id, and its argument may be null.
     */
    data class QuickAddToBasket(val id: String, val argument: ProductDetailDataUiModel?) :
        FavouriteDialogState()

    data class ShowSuccessQuickAddToBasket(val successMessage: String) : FavouriteDialogState()

}
