/*
 * Renders the thumbnail at an index, marked active only when that index equals currentIndex, with
 * a click callback bound to the index.
 */
package com.zenlelor.product.productdetail.gallery.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zenlelor.model.ProductDetailMediaUiModel

private class ThumbnailItemContent(
    private val items: List<ProductDetailMediaUiModel>,
    private val currentIndex: Int,
    private val onClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val media = items[index]
        val isActive = index == currentIndex
        // Remembered by onClick and index so recompositions reuse one lambda rather than allocate
        // a new one.
        val onItemClick = remember(onClick, index) { { onClick(index) } }

        ThumbnailItem(
            thumbnailData = media,
            isSelected = isActive,
            onClick = onItemClick
        )
    }
}
