/*
 * Renders a horizontally scrolling row of star-rating chips, one per rating count, with an
 * optional title above it and an optional icon-and-text line below it. The view keeps no state of
 * its own. It reads selectedRating to decide which chip gets the dark border and reports taps
 * through onSelected. The caller must store the reported value and pass it back as selectedRating
 * for the highlight to move. Tapping the highlighted chip reports null, which clears the filter;
 * the two previews show the layout without and with the description line.
 */
package com.zenlelor.product.productdetail.productreview.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.RatingView
import com.zenlelor.features.product.R
import com.zenlelor.network.commonproduct.responseModel.RatingCountModel
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * Every parameter has a default, so a bare call draws only an empty LazyRow. A null selectedRating
 * means no rating is chosen.
 */
@Composable
fun FilterByRateView(
    modifier: Modifier = Modifier,
    title: String? = null,
    selectedRating: Int? = null,
    ratingCounts: List<RatingCountModel> = emptyList(),
    description : String? = null,
    onSelected: (Int?) -> Unit = {},
) {
    // The palette is read once here for the title and chip colors. The description row reads the
    // same composition local again through localColorsPalette.current.
    val palette = localColorsPalette.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null title skips both the text and its 15dp spacer, so the chip row then starts at the
        // top of the column.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 8.dp),
                style = DefactoTypography.current.w700.copy(
                    color = palette.productDetailColorHeaderBlack,
                    fontSize = 14.sp,
                    lineHeight = 17.57.sp
                )
            )
            Spacer(modifier = Modifier.height(15.dp))
        }
        // The 8dp content padding insets the first and last chips inside the scroll area, and
        // chips are spaced 5dp apart.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            // Chips appear in the order of ratingCounts. An empty list leaves the row empty, but
            // the title and description still render.
            items(ratingCounts) { ratingCount ->
                val isSelected = selectedRating == ratingCount.ratingStar
                // The border color is the only visual difference between a selected chip
                // (black600) and an unselected one (borderGray); the background is white in both
                // cases.
                Box(
                    modifier = Modifier
                        .background(
                            color = palette.white
                        ).border(
                            width = 1.dp,
                            color = if (isSelected) palette.black600 else palette.borderGray
                        )
                        .safeClickable(
                            onClick = {
                                // Tapping the selected rating again clears the filter
                                val selectedValue = if (isSelected) null else ratingCount.ratingStar
                                onSelected(selectedValue)
                            }
                        ),
                    contentAlignment = Alignment.TopStart
                ) {

                    // Null fields fall back to zero. For example, RatingCountModel(ratingStar = 5,
                    // ratingCount = 18) passes rating 5.0 and ratingCount 18, while a null star
                    // passes 0.0.
                    RatingView(modifier = Modifier.padding(horizontal = 10.dp, vertical = 7.5.dp),
                        rating = ratingCount.ratingStar?.toDouble() ?: 0.0,
                        reviewCount = ratingCount.ratingCount ?: 0,
                        style = DefactoTypography.current.w500.copy(
                            color = palette.productDetailColorHeaderGray,
                            fontSize = 12.sp,
                            lineHeight = 15.06.sp
                        ),
                        starSize = 15.dp,
                        showCount = true)
                }
            }
        }
        // The description line is drawn only for a non-null description. It has 8dp spacers above
        // and below, which separate it from the chips and from whatever follows.
        if (description != null){
            Spacer(modifier = Modifier.height(8.dp))
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp), // Sol kenara bosluk
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically

            ){
                // A 16dp black circle holds the icon, which is tinted white so it stands out
                // against the circle.
                Box (
                    modifier = Modifier.size(16.dp)
                        .background(localColorsPalette.current.blackDefault, CircleShape),
                    contentAlignment = Alignment.Center

                ){
                    Icon (
                        painter = painterResource(R.drawable.ic_body_size),
                        contentDescription = "",
                        tint = localColorsPalette.current.white

                    )
                }
                // The 8dp gap keeps the text from touching the circular icon.
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = description,
                    style = DefactoTypography.current.w500.copy(
                        color = localColorsPalette.current.productDetailColorHeaderBlack,
                        fontSize = 12.sp,
                        lineHeight = 15.06.sp
                    )
                )

            }
            Spacer(Modifier.height(8.dp))
        }

    }
}

/**
 * Shows two chips (5 stars with 18, 3 stars with 1), none selected and no description.
 */
@Preview(showSystemUi = true)
@Composable
private fun PreviewComponent() {
    FilterByRateView(
        title = "Puana göre filtrele",
        ratingCounts = listOf(
            RatingCountModel(
                ratingStar = 5,
                ratingCount = 18
            ),
            RatingCountModel(
                ratingStar = 3,
                ratingCount = 1
            ),
        )
    )
}
/**
 * Uses the same chips as the first preview plus a description, to show the icon-and-text line
 * under the row.
 */
@Preview(showSystemUi = true)
@Composable
private fun PreviewComponentWithDescription() {
    FilterByRateView(
        title = "Puana göre filtrele",
        description = "Example Text",
        ratingCounts = listOf(
            RatingCountModel(
                ratingStar = 5,
                ratingCount = 18
            ),
            RatingCountModel(
                ratingStar = 3,
                ratingCount = 1
            ),
        )
    )
}
