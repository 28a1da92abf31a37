/*
 * Renders the rating header of the product review list: the average score as text, a five-star
 * display of the same score, and a line with the rating count and comment count, then an optional
 * AI comment summary. Every value is read from the ProductReviewState passed in. Content must be
 * called inside a lazy list item scope, and it does nothing but read state.
 */
package com.zenlelor.product.productdetail.productreview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.RatingView
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.productreview.components.ProductSimpleReview
import com.zenlelor.theme.BasePalette

internal class RatingSummaryItem(
    private val viewState: ProductReviewState,
    private val colorPalette: BasePalette
) {
    @Composable
    fun LazyItemScope.Content(){
        // A missing rating falls back to 0.0. The text is the Double's plain toString, so 4.0
        // shows as "4.0" and 4.25 as "4.25", with no rounding or formatting.
        val rating = viewState.productVariantRating?.averageRating ?: 0.0
        val ratingText = rating.toString()
        // The @totalRatingCount placeholder in the localized template is matched
        // case-insensitively. It is replaced with totalCommentCount, or with 0 when there is no
        // rating data.
        val totalRatingInfoText = localRemote("comments.ratingInfo").replace("@totalRatingCount", (viewState.productVariantRating?.totalCommentCount ?: 0).toString(), true)
        // Joins the rating count text and the comment count with a vertical bar. For example, with
        // commentCount 12 the text ends in "| 12 " followed by the localized comments label.
        val ratingInfoText = "$totalRatingInfoText | ${viewState.productVariantRating?.commentCount ?: 0} ${localRemote("spam.product.ratings.single.summary.totalcomments")}"

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = ratingText,
                    textAlign = TextAlign.End,
                    style = DefactoTypography.current.w500.copy(
                        color = colorPalette.productDetailColorHeaderBlack,
                        fontSize = 20.sp
                    )
                )
                Spacer(modifier = Modifier.width(16.dp))
                // The stars only display the rating and take no input. They use the same rating
                // value as the text, so the two always agree.
                RatingView(
                    count = 5,
                    rating = rating,
                    onClick = null,
                    starSize = 16.dp
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            
            Text(
                text = ratingInfoText,
                textAlign = TextAlign.End,
                style = DefactoTypography.current.w500.copy(
                    color = colorPalette.productDetailColorHeaderBlack,
                    fontSize = 12.sp
                )
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        // AI comment summary
        if (viewState.commentSummary != null)
            // The summary block appears only when the state carries a non-null commentSummary.
            ProductSimpleReview(description = viewState.commentSummary, title = localRemote("comment.ai.title"), modifier = Modifier.fillMaxWidth())
    }
}
