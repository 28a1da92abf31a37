/*
 * Draws the product review block: a spacer, then a bordered, full-width column holding a header
 * line, the average rating with stars, and a horizontal list of rating items. The composable keeps
 * no state of its own. Every value comes in as a parameter and every interaction leaves through a
 * callback. Taps on the all-comments link go to onAllCommentsClick. Item selection and filter
 * changes are handed unchanged to ratingItemsRow, so the caller owns which item is selected and
 * whether the list is expanded.
 */
package com.zenlelor.product.productdetail.productreview.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.RatingView
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

// Rating summary header, the all-comments link and the horizontal rating row.
@Composable
fun ProductReview(
    onItemSelected: (Boolean) -> Unit = {},
    onAllCommentsClick: () -> Unit = {},
    ratingItems: List<ProductVariantRatingUiModel.RatingItem> = emptyList(),
    averageRating: Double? = null,
    totalItemCount: Int = 0,
    isEnabled: Boolean = true,
    isExpanded: Boolean = false,
    selectedItem: String? = null,
    onFilterChanged: (Int, List<String>) -> Unit = { _, _ -> },
    showSummary: Boolean = true
) {
    // Read once here and reused for the background, border and every text and header color below.
    val localColorsPalette = localColorsPalette.current

    // This spacer is emitted beside the Column rather than inside it, so the 8 dp gap only shows
    // above the block when the caller stacks its children vertically.
    Spacer(modifier = Modifier.height(8.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(localColorsPalette.gray50New)
            .border(1.dp, localColorsPalette.productDetailComponentBorder)
            .padding(horizontal = 8.dp, vertical = 12.dp)
    ) {
        // SpaceBetween pushes the title to the start and the link group to the end, and
        // Alignment.Top keeps both top-aligned if the title wraps.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = localRemote("spam.product.detail.ratings.section.allcomments.title"),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.productDetailColorHeaderBlack,
                    fontSize = 12.sp
                )
            )
            // Only this inner row carries the click handler, so tapping the title text does not
            // call onAllCommentsClick.
            Row(
                modifier = Modifier.safeClickable{
                    onAllCommentsClick()
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {
                // Shows the label from localRemote with the count in brackets, so totalItemCount
                // 37 gives the label followed by " (37)". The count is shown as passed, including
                // the default 0.
                Text(
                    text = "${localRemote("all")} ($totalItemCount)",
                    textAlign = TextAlign.End,
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.productDetailColorHeaderBlack,
                        fontSize = 10.sp,
                        textDecoration = TextDecoration.Underline
                    )
                )
                Icon(
                    modifier = Modifier.rtl(),
                    imageVector = ImageVector.vectorResource(R.drawable.ic_product_arrow_right),
                    contentDescription = "",
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null average prints as 0.0. Otherwise the Double is printed by string
            // interpolation with no rounding, so 4.25 shows as 4.25 and 4.0 as 4.0.
            Text(
                text = "${averageRating ?: 0.0}",
                textAlign = TextAlign.End,
                style = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.blackDefault,
                    fontSize = 14.sp
                )
            )
            Spacer(modifier = Modifier.width(6.dp))
            // The star view gets the same 0.0 fallback as the text, so the number and the stars
            // always come from one value. It is fixed at 5 stars and is not clickable.
            RatingView(
                ratingCount = 5,
                ratingValue = averageRating ?: 0.0,
                space = 16.dp,
                isClickable = false,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // ratingItemsRow runs in the LazyRow's item scope and receives the list, the selection
        // state and the callbacks unchanged. An empty ratingItems list is passed on as is.
        LazyRow {
            ratingItemsRow(
                list = ratingItems,
                isExpanded = isExpanded,
                selectedItem = selectedItem,
                isEnabled = isEnabled,
                onItemSelected = onItemSelected,
                onFilterChanged = onFilterChanged,
                showSummary = showSummary
            )
        }
        // Bottom padding inside the bordered column, matching the 12 dp gaps between the sections
        // above.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
