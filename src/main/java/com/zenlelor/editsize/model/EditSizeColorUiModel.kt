/*
 * Display state for one colour option; isSelected is its only mutable field, so selection can
 * change in place.
 */
package com.zenlelor.editsize.model

data class EditSizeColorUiModel(
    val id: String,
    val productId: String,
    val productVariantId: String,
    val productVariantColorName: String,
    val productVariantIndex: Int,
    val imageUrl: String,
    var isSelected: Boolean = false,
    val productVariantColorHtmlCode: String
)
