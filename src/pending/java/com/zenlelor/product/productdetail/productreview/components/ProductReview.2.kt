/*
 * Renders a product's review summary in Compose: one header row and then a horizontal strip of
 * review items. The header shows the average rating as text and as stars, followed by a tappable
 * "all" link with the review count. The strip draws one SuggestedCategory cell per rating item.
 * The function holds no state of its own, and every value is read from its parameters on each
 * recomposition.
 */
package com.zenlelor.product.productdetail.productreview.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.components.RatingView
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel
import com.zenlelor.theme.localColorsPalette
import timber.log.Timber

// Review summary: the average rating with stars, the link to all reviews with
// their count, and the horizontal row of rating items.
@Composable
fun NewProductReviewV2(
    onSelected: (Boolean) -> Unit = {},
    onAllClick: () -> Unit = {},
    ratingItems: List<ProductVariantRatingUiModel.RatingItem> = listOf(),
    averageRating: Double? = null,
    reviewCount: Int = 0,
    showAll: Boolean = true,
    isSelected: Boolean = false,
    title: String? = null,
    onRatingClick: (Int, List<String>) -> Unit = { _, _ -> },
    showImages: Boolean = true
) {

    // The outer Column spans the full width with 8dp of side padding, and the header, strip and
    // spacers stack inside it in that order.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Every header element sits in this inner Row, so the outer Row's SpaceBetween has
            // only one child to place.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null average falls back to 0.0, so the text reads "0.0". Double.toString
                // prints the value unrounded, so 5.0 shows as "5.0" and 4.25 as "4.25".
                Text(
                    text = (averageRating ?: 0.0).toString(),
                    style = DefactoTypography.current.w500.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 14.sp
                    ),
                )

                Spacer(modifier = Modifier.width(6.dp))

                // The stars get the same 0.0 fallback as the text, so the number and the stars
                // always come from one value, and isClickable is false.
                RatingView(
                    fillStarCount = 5,
                    rating = averageRating ?: 0.0,
                    starSize = 16.dp,
                    isClickable = false,
                )

                // The weighted spacer takes the width left over in the row, which places the "all"
                // link after it at the end of the header.
                Spacer(Modifier.weight(1f))

                Row(
                    modifier = Modifier
                        .safeClickable {
                            // The label and both icons sit in one clickable Row, so a tap on any
                            // of them calls onAllClick.
                            onAllClick()
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label joins the localRemote string for key "all" with the count in
                    // parentheses, so with a reviewCount of 50 it ends in "(50)".
                    Text(
                        modifier = Modifier.padding(end = 6.dp),
                        text = "${localRemote(key = "all")} ($reviewCount)",
                        style = DefactoTypography.current.w400.copy(
                            color = localColorsPalette.current.productDetailColorHeaderBlack,
                            fontSize = 10.sp,
                            textDecoration = TextDecoration.Underline
                        ),
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_camera),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                    )
                    // Modifier.rtl() is applied only to the arrow and not to the camera icon.
                    Icon(
                        modifier = Modifier.rtl(),
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_product_arrow_right),
                        contentDescription = ""
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        LazyRow {
            // Every cell gets the same isSelected value and is 64dp wide. When showImages is
            // false, iw and ih become null and the icon is hidden. Otherwise the icon shows only
            // when mediaType equals "animated". Tapping or selecting a cell only writes a Timber
            // debug line.
            itemsIndexed(ratingItems) { index, item ->
                SuggestedCategory(
                    imageUrl = item.profileImage,
                    title = item.name,
                    selected = isSelected,
                    textSize = 10.sp,
                    iw = if (showImages) item.iw else null,
                    ih = if (showImages) item.ih else null,
                    onSelected = {
                        Timber.d("Review clicked")
                    },
                    onItemSelected = {
                        Timber.d("Review selected $it")
                    },
                    innerArrangement = Arrangement.SpaceAround,
                    selectedIconAllowed = false,
                    showIcon = showImages && item.mediaType == "animated",
                    modifier = Modifier.width(64.dp),
                )
            }
        }

        // The 12dp spacer at the end keeps a gap below the strip, matching the one above it.
        Spacer(modifier = Modifier.height(12.dp))

    }
}

@Composable
@Preview
private fun ProductReviewPreview() {
    // The preview passes two items, an average of 5.0 and a count of 50. The header therefore
    // reads "5.0" and the link ends in "(50)", while the other parameters keep their defaults.
    NewProductReviewV2(
        onSelected = {},
        onAllClick = {},
        ratingItems = listOf(
            ProductVariantRatingUiModel.RatingItem(
                name = "Reviewer One",
                profileImage = "https://images.example/review.jpg"
            ),
            ProductVariantRatingUiModel.RatingItem(
                name = "Reviewer Two",
                profileImage = "https://images.example/review.jpg"
            )
        ),
        averageRating = 5.0,
        reviewCount = 50
    )
}
