/*
 * Carries currency display text, symbol and id, each nullable and without a default.
 */
package com.zenlelor.checkout.shoppingCart.model

data class ProductPriceUiModel(
    val currencyDisplay: String?,
    val currencySymbol: String?,
    val currencyId: Int?
)
