/*
 * Deletes one cart item, reloads the basket, and hands the removal analytics event to that reload
 * as a callback instead of sending it directly.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel

import com.zenlelor.checkout.shoppingCart.model.CartItem

internal class OnQuantityDeleteItemAction(
    private val cartItem: CartItem,
    private val model: ShoppingCartViewModel
) {

    suspend operator fun invoke() {
        when {
            // Checked items are removed from the repository cart by cart item id, while unchecked
            // ones are removed from local basket storage by variant id.
            cartItem.isChecked -> {
                model.repository.removeShoppingCartItem(cartItem.shoppingCartItemId)
            }
            else -> {
                model.basketSharedPref.deleteRemovedProductFromBasketItem(cartItem.productVariantMatrixId)
            }
        }
        // Only the second flag is set explicitly; the first and third keep their defaults
        model.getBasket(isFromUpdateBasket = true) {
            model.sendProductRemoveFromCartEvent(cartItem)
        }
    }
}
