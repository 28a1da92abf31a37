/*
 * Carries only the callback invoked when the empty-cart action button is clicked.
 */
package com.zenlelor.checkout.shoppingCart.model

class EmptyCartModel(
    val onEmptyCtaButtonClick: () -> Unit
)
