/*
 * Holds one product colour option for the product detail UI, serializable through
 * kotlinx.serialization.
 */
package com.zenlelor.model

import kotlinx.serialization.Serializable

/**
 * isSelected and productColorId have defaults, so callers may leave them out.
 */
@Serializable
data class ProductDetailProductColorUiModel(
    val id: String?,
    val productId: String?,
    val pvColorName: String?,
    val pvpColorHexCode: String?,
    val isSelected: Boolean = false,
    val productVariantId: Int?,
    val productColorId: String? = null
)
