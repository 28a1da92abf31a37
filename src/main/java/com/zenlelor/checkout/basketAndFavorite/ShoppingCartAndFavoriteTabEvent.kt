/*
 * Events of the cart and favorites tab screen: selecting a tab, going back to the previous tab, a
 * basket count change, and navigation to a given NavSources destination.
 */
package com.zenlelor.checkout.basketAndFavorite

import com.zenlelor.base.IViewEvent
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.navigation.NavSources

sealed interface ShoppingCartAndFavoriteTabEvent : IViewEvent {
    data class OnTabSelected(val tab: BottomBarItemsEnum): ShoppingCartAndFavoriteTabEvent
    data object OnPreviousTab: ShoppingCartAndFavoriteTabEvent
    data class OnBasketCountChanged(val count: Int): ShoppingCartAndFavoriteTabEvent
    data class NavigateNext(val navigation: NavSources) : ShoppingCartAndFavoriteTabEvent
}
