/*
 * Defines a review summary card that shows a header over a comment clipped to four lines, plus
 * helpers that pass a review's picture URLs to a callback and read or write an expanded flag held
 * in a MutableState<Boolean>.
 */
package com.zenlelor.product.productdetail.productreview.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel
import com.zenlelor.theme.LocalColorsPalette

// Passes the clicked picture index and the full picture urls of a review to the callback.
@Suppress("NOTHING_TO_INLINE")
private inline fun productReviewRowPicturesCallback(
    crossinline getProductReviewImagesFlowData: (Int, List<String>) -> Unit,
    index: Int,
    item: ProductVariantRatingUiModel.RatingItem,
    baseImageUrl: String
) = getProductReviewImagesFlowData(
    index,
    item.productCommentPictures.map {
        // Each picture path has any leading "/" removed and is appended to baseImageUrl, so the
        // list keeps one entry per picture, in order.
        baseImageUrl + it?.pictureUrl?.removePrefix(
            "/"
        )
    }
)

/**
 * Reading state.value during composition makes the caller recompose whenever the flag changes.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun productReviewRowExpanded(state: MutableState<Boolean>) = state.value

@Suppress("NOTHING_TO_INLINE")
private inline fun setProductReviewRowExpanded(state: MutableState<Boolean>, value: Boolean) {
    // Writing the value schedules recomposition of every reader of this state.
    state.value = value
}

/**
 * With the default empty strings, both texts are blank but the card still keeps its minimum
 * height.
 */
@Composable
fun ProductReviewSummaryRow(
    modifier: Modifier = Modifier,
    labelHeader: String = "",
    comment: String = "",
) {
    val colorsPalette = LocalColorsPalette.current
    // Modifier order matters: the outer 4dp padding sits outside the gray background, while the
    // inner 10dp sits inside it.
    Column(
        modifier = modifier
            .padding(4.dp)
            .defaultMinSize(minHeight = 117.dp)
            .background(colorsPalette.lightGray)
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = labelHeader,
            style = DefactoTypography.current.w500.copy(
                fontSize = 11.sp,
                color = colorsPalette.productDetailColorHeaderBlack
            )
        )
        Spacer(modifier = Modifier.height(10.dp))
        val textStyle = DefactoTypography.current.w300.copy(
            fontSize = 12.sp,
            color = colorsPalette.productDetailColorHeaderBlack,
            lineHeight = 16.sp
        )
        // Four lines at a 16sp line height give about 64sp of comment, and the rest is ellipsized.
        Text(
            text = comment,
            style = textStyle,
            maxLines = 4,
            overflow = TextOverflow.Ellipsis
        )

    }
}
