/*
 * Builds the lazy-list item content lambda. It draws each rating item as a 250 dp review row and
 * passes the shared like and image callbacks and the visibility flags through unchanged.
 */
package com.zenlelor.product.productdetail.productreview.components

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel.RatingItem

internal fun NewProductReviewV2IndexedItem(
    items: List<RatingItem>,
    onCommentLike: (Int) -> Unit,
    isLikeVisible: Boolean,
    isDetailPage: Boolean,
    onImageClick: (at: Int, RatingImage) -> Unit,
    showImages: Boolean
): @Composable LazyItemScope.(index: Int) -> Unit {
    // The list is captured, not copied. Each call reads whatever the list holds at that index.
    return { index ->
        val item = items[index]
        
        // Only index 0 sets isFirstItem. Every later position passes false.
        NewProductReviewRow(
            modifier = Modifier.width(250.dp),
            item = item,
            onImageClick = onImageClick,
            onCommentLike = onCommentLike,
            isLikeVisible = isLikeVisible,
            showImages = showImages,
            isDetailPage = isDetailPage,
            isFirstItem = index == 0
        )
    }
}
