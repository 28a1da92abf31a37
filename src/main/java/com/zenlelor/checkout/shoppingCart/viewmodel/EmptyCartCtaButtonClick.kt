/*
 * Wraps the view model's empty-cart call-to-action handler as a no-argument function value.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel

internal class EmptyCartCtaButtonClick(private val viewModel: ShoppingCartViewModel) : () -> Unit {
    override fun invoke() = viewModel.onEmptyCartCtaButtonClick()
}
