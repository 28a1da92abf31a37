/*
 * Color variant for the product list; every field may be null.
 */
package com.zenlelor.model.productlist

data class ProductListColorVariantsUi(
    val colorIndex: Int?,
    val colorName: String?,
    val productVariantIndex: Int?,
    val productVariantPicture: String?
)
