/*
 * Serializable UI wrapper holding a product's size entries; the list and its entries may be null.
 */
package com.zenlelor.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductSizeUiModel(
    val productDetailSize: List<ProductDetailSizeUiModel?>?
)
