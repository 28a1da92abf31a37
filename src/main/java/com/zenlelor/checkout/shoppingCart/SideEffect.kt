/*
 * One-off effects for the basket screen, handed on besides ShoppingCartEvent: ShoppingCartScreenV2
 * collects them from ShoppingCartViewModel.sideEffect and acts on each once.
 */
package com.zenlelor.checkout.shoppingCart

sealed interface SideEffect {
    data object GetBasket : SideEffect
    data object ScrollToTopList : SideEffect
    data class ShowSnackBar(val message: String?, val isError: Boolean) : SideEffect
    data object DismissSnackBar : SideEffect
    data object ChangeTab : SideEffect
    data object OnSharedElementComposed : SideEffect
    data object GoPreviousTab : SideEffect
}
