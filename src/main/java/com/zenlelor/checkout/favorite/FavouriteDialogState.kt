/*
 * Closed set of dialogs for the favorites screen: none, quick add-to-basket, a success message, or
 * the confirmation before removing a favourite.
 */
package com.zenlelor.checkout.favorite

import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import com.zenlelor.model.ProductDetailDataUiModel

sealed class FavouriteDialogState {
    data object None : FavouriteDialogState()
    /**
     * Carries a product id, and its argument may be null.
     */
    data class QuickAddToBasket(val id: String, val argument: ProductDetailDataUiModel?) :
        FavouriteDialogState()

    data class ShowSuccessQuickAddToBasket(val successMessage: String) : FavouriteDialogState()

    /** Asks whether the given favourite should really be removed. */
    data class RemoveFavorite(val item: FavoriteItemUi) : FavouriteDialogState()

}
