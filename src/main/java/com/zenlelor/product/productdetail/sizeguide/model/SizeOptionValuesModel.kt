/*
 * Serializable UI model for one size option, with its display text, image, value and whether it is
 * selected.
 */
package com.zenlelor.product.productdetail.sizeguide.model

import kotlinx.serialization.Serializable

@Serializable
data class SizeOptionValuesModel(
    val gender: String,
    val imageUrl: String,
    val text: String,
    val type: String,
    val value: String,
    val isSelected: Boolean,
)
