/*
 * Pairs a required id with optional product detail data; itemListName defaults to an empty string.
 */
package com.zenlelor.checkout.shoppingCart.model

import com.zenlelor.model.ProductDetailDataUiModel

data class QuickAddToBasket(
    val id: String,
    val argument: ProductDetailDataUiModel?,
    val itemListName : String = ""
)
