/*
 * Defines the closed set of events a shopping cart screen sends as IViewEvent values. They cover
 * navigation, closing a snack bar, deleting an item and gift club point handling, so a `when` over
 * them can be exhaustive.
 */
package com.zenlelor.scanandgo.shoppingCart

import com.zenlelor.base.IViewEvent
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.components.input.InputValue

sealed interface ShoppingCartSAGEvent : IViewEvent {
    data object NavigateToAddProductPage : ShoppingCartSAGEvent
    data object OnBackPress : ShoppingCartSAGEvent
    data object OnCtaClick : ShoppingCartSAGEvent
    data object DismissSnackBar : ShoppingCartSAGEvent
    /**
     * Carries the total price as text, not as a number.
     */
    data class NavigateToCheckout(val totalPrice: String) : ShoppingCartSAGEvent
    data class ShowSnackBar(val message: String, val isSuccess: Boolean) : ShoppingCartSAGEvent
    data class DeleteItem(val cartItem: CartItem) : ShoppingCartSAGEvent
    data object OnGiftClubToggle : ShoppingCartSAGEvent
    data object OnGiftClubUseClick : ShoppingCartSAGEvent
    data object OnGiftClubRemoveClick : ShoppingCartSAGEvent
    /**
     * Carries the raw InputValue for the entered gift club points, not a parsed amount.
     */
    data class OnGiftClubPointChange(val inputValue: InputValue) : ShoppingCartSAGEvent
}
