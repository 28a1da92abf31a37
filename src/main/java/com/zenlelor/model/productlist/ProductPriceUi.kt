/*
 * Currency details of a product price, each possibly null.
 */
package com.zenlelor.model.productlist

data class ProductPriceUi(
    val currencyDisplay: String?,
    val currencySymbol: String?,
    val currencyId: Int?
)
