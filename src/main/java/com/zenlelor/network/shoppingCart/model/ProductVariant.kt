/*
 * Immutable record of one product variant's colour and picture.
 */
package com.zenlelor.network.shoppingCart.model

/**
 * Every field is non-null, so each must be supplied.
 */
data class ProductVariant(
    val colorIndex: Int,
    val colorName: String,
    val productVariantIndex: Int,
    val productVariantPicture: String
)
