/*
 * Holds the identifiers, image link and variant position shown for one product.
 */
package com.zenlelor.profile.orders.model

data class ProductUiModel(
    val id: String,
    val productId: String,
    val imageUrl: String,
    val productVariantIndex: Int
)
