/*
 * Defines the closed set of events the favorites screen can raise, all implementing IViewEvent.
 * Actions without data are singleton objects, and actions with data are data classes compared by
 * value. Because the interface is sealed, a `when` over these events can be exhaustive.
 */
package com.zenlelor.checkout.favorite

import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

/**
 * Every subtype must be declared in this file, so adding an event makes each exhaustive `when`
 * over FavoriteViewEvent need a new branch.
 */
sealed interface FavoriteViewEvent : IViewEvent {
    data object ContinueShopping : FavoriteViewEvent

    data object CloseDialog : FavoriteViewEvent

    data class RefreshFavorites(val refresh: Boolean) : FavoriteViewEvent

    /**
     * Two removal events are equal only if both the item id and the variant id match.
     */
    data class RemoveFavoriteClicked(val itemId: String, val itemVariantId: String) : FavoriteViewEvent

    /** Opens the confirmation before the given favourite is removed. */
    data class ShowRemoveFavoriteDialog(val item: FavoriteItemUi) : FavoriteViewEvent

    data class OnQuickAddToBasketClick(val pvid: String, val offset: Int) : FavoriteViewEvent

    data object GoPreviousTab : FavoriteViewEvent

    data object NavigateBack : FavoriteViewEvent

    data class ChangeTab(val navigation: NavSources) : FavoriteViewEvent

    data class NavigateNext(val navigation: NavSources) : FavoriteViewEvent

    data class LoadFavorites(val isInitial: Boolean) : FavoriteViewEvent

    data object LoadMoreFavorites : FavoriteViewEvent

    data class OpenBasketSuccessDialog(val successMessage: String) : FavoriteViewEvent

    data class OnSearchQueryChanged(val query: String) : FavoriteViewEvent

    /**
     * Holds analytics fields for exactly two items side by side, suffixed 1 and 2. Indexes are
     * strings and prices are Double. listOfItemCount defaults to null, so callers can omit it.
     */
    data class SendViewItemListEvent(
        val screenName: String,
        val screenClass: String,
        val itemId1: String,
        val itemName1: String,
        val itemBrand1: String,
        val itemIndex1: String,
        val itemCategory1_1: String,
        val itemCategory2_1: String,
        val itemCategory3_1: String,
        val itemVariant1: String,
        val itemPrice1: Double,
        val itemListName: String,
        val itemId2: String,
        val itemName2: String,
        val itemBrand2: String,
        val itemIndex2: String,
        val itemCategory1_2: String,
        val itemCategory2_2: String,
        val itemCategory3_2: String,
        val itemVariant2: String,
        val itemPrice2: Double,
        val itemListId: String,
        val currency: String,
        val listOfItemCount: Int? = null
    ) : FavoriteViewEvent

    /**
     * Single-item counterpart of SendViewItemListEvent: its category fields have no item suffix
     * and it has no item count.
     */
    data class SendSelectItemEvent(
        val screenName: String,
        val screenClass: String,
        val itemId1: String,
        val itemName1: String,
        val itemBrand1: String,
        val itemIndex1: String,
        val itemCategory1: String,
        val itemCategory2: String,
        val itemCategory3: String,
        val itemVariant1: String,
        val itemPrice1: Double,
        val itemListId: String,
        val itemListName: String,
        val currency: String,
    ): FavoriteViewEvent

    /**
     * Carries only the screen identity and no item data.
     */
    data class SendGoToCartClick(val screenName: String, val screenClass: String) : FavoriteViewEvent
}
