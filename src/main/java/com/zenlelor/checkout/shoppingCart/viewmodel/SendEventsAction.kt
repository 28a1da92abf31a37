/*
 * Sends checkout-start and basket screen-view analytics for a loaded cart, and sends nothing when
 * the cart model is null.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel

import com.zenlelor.network.shoppingCart.model.ShoppingCartModel

internal class SendEventsAction(
    private val model: ShoppingCartModel?,
    private val viewModel: ShoppingCartViewModel
) {

    suspend operator fun invoke() {
        model?.run {
            viewModel.syteService.checkoutStartEvent(
                pageType = "checkout_start",
                pageName = "Checkout Screen",
                shoppingCartModel = this
            )

            // The item count is the number of cart item entries as text, not the sum of their
            // quantities.
            viewModel.trackingHelper.sendBasketScreenViewEvent(
                finalPrice = getAbsoluteTotalString.orEmpty(),
                productCount = shoppingCartItems.size.toString()
            )
        }
    }
}
