/*
 * Describes one selectable filter option for the Compose UI, with checkbox colors or an image, a
 * sort order and a selection state.
 */
package com.zenlelor.model.productlist

import androidx.compose.ui.graphics.Color

data class ProductCategoryDetail(
    val name: String,
    val isSelected: Boolean,
    val categoryId: String,
    val categoryTag: String,
    val backgroundColor: Color?,
    val checkmarkColor: Color?,
    val imageUrl: String?,
    val isImage: Boolean,
    val displayOrder: Int,
    val isAllItem: Boolean = false, // Default olarak false
)
