/*
 * Produces the lazy-list item content lambda. It draws each rating item as a 250 dp review row and
 * forwards the like and image callbacks and the display flags.
 */
package com.zenlelor.product.productdetail.productreview.components

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel.RatingItem

internal fun ProductReviewIndexedItem(
    items: List<RatingItem>,
    onCommentLike: (Int) -> Unit,
    isLikeVisible: Boolean,
    isDetailPage: Boolean,
    onImageClick: (at: Int, RatingImage) -> Unit,
    showImages: Boolean
): @Composable LazyItemScope.(index: Int) -> Unit {
    // isFirstItem is not passed, so every row, including the one at index 0, gets that parameter's
    // default value.
    return { index ->
        NewProductReviewRow(
            modifier = Modifier.width(250.dp),
            item = items[index],
            onImageClick = onImageClick,
            onCommentLike = onCommentLike,
            isLikeVisible = isLikeVisible,
            isDetailPage = isDetailPage,
            showImages = showImages
        )
    }
}
