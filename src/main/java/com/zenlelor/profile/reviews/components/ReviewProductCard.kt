/*
 * Renders one purchased product as a review card: a grey header with the product image, name,
 * prices, colour, size and quantity, and beneath it, once the item has been rated, the rating
 * date, an edit action, the star score and any written comment. The single `isRated` flag chooses
 * between the two states, so a card shows either the rate-now link or the rated section, never
 * both. Every value comes straight from one `CustomerRatingsResponseItem`, and nullable fields
 * fall back to empty text or zero rather than hiding their rows. Clicks hand that same item back
 * to the caller through `onRateClick` or `onEditClick`, leaving navigation and state to the
 * caller.
 */
package com.zenlelor.profile.reviews.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.components.RatingView
import com.zenlelor.extensions.clean
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.reviews.responsemodel.CustomerRatingsResponseItem
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * Stateless card for a review entry: the caller owns `isRated` and both click callbacks, which
 * default to no-ops so the card can be shown read-only. The header and the rated section sit in
 * one outer column, so the rated section always appears directly under the product row.
 */
@Composable
fun ReviewProductCard(
    modifier: Modifier = Modifier,
    review: CustomerRatingsResponseItem,
    onRateClick: (CustomerRatingsResponseItem) -> Unit = {},
    onEditClick: (CustomerRatingsResponseItem) -> Unit = {},
    isRated: Boolean = false
) {
    // Colours come from the theme composition local once per composition, and every text uses
    // `textDefaultBlack` from it while the panels use `lightGray` or `white`.
    val colors = localColorsPalette.current
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.lightGray),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start)
        ) {
            // The image box is fixed at 110 by 165 dp; because padding is applied after size, the
            // 8 dp end gap is taken inside that box, leaving 102 dp for the picture, and the row's
            // 12 dp spacing is added on top. Crop scaling fills the box and may cut the picture's
            // edges.
            DefactoAsyncImage(
                modifier = Modifier
                    .size(width = 110.dp, height = 165.dp)
                    .padding(end = 8.dp),
                model = review.productPictureName,
                contentDescription = "Product Image",
                contentScale = ContentScale.Crop
            )
            // Text details stack in a column beside the image, starting 8 dp down so they do not
            // touch the top of the grey header.
            Column {
                Spacer(modifier = Modifier.height(8.dp))
                // The product name is clipped to one line with an ellipsis so long names cannot
                // push the price and attribute rows down; a null name shows as empty.
                Text(
                    modifier = Modifier,
                    text = review.productName.orEmpty(),
                    style = DefactoTypography.current.w400.copy(
                        color = colors.textDefaultBlack,
                        fontSize = 14.sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The regular price is struck through when a discounted price exists
                val textDecoration = if (review.productVariantDiscountedPriceInclTax == null) {
                    TextDecoration.None
                } else {
                    TextDecoration.LineThrough
                }
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Regular price text, built as the cleaned price plus the currency label; it
                    // picks up the strike-through decoration chosen above. With 777.76 regular and
                    // 665.76 discounted, both are shown and the 777.76 one is crossed out.
                    Text(
                        text = "${
                            review.productPriceInclTax.safeGet().clean()
                        } ${review.currencyDisplay.orEmpty()}",
                        style = DefactoTypography.current.w700.copy(
                            color = colors.textDefaultBlack,
                            fontSize = 14.sp,
                            textDecoration = textDecoration
                        ),
                    )
                    // The discounted price is drawn only when the field is non-null, which matches
                    // the condition that crossed out the regular price, so a plain price is never
                    // struck through on its own.
                    review.productVariantDiscountedPriceInclTax?.let {
                        Text(
                            text = "${it.clean()} ${review.currencyDisplay.orEmpty()}",
                            style = DefactoTypography.current.w700.copy(
                                color = colors.textDefaultBlack,
                                fontSize = 14.sp
                            ),
                        )
                    }
                }
                // Colour and size rows pair a light label from `localRemote` with a bold value; a
                // missing value leaves only the label with its colon.
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = localRemote(key = "color") + ":",
                        style = DefactoTypography.current.w300.copy(
                            color = colors.textDefaultBlack,
                            fontSize = 12.sp
                        ),
                    )
                    Text(
                        text = review.color.orEmpty(),
                        style = DefactoTypography.current.w700.copy(
                            color = colors.textDefaultBlack,
                            fontSize = 12.sp
                        ),
                    )
                }
                // Vertical padding here also supplies the gap above the quantity row, which itself
                // has no top padding.
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = localRemote(key = "size") + ":",
                        style = DefactoTypography.current.w300.copy(
                            color = colors.textDefaultBlack,
                            fontSize = 12.sp
                        ),
                    )
                    Text(
                        text = review.size.orEmpty(),
                        style = DefactoTypography.current.w700.copy(
                            color = colors.textDefaultBlack,
                            fontSize = 12.sp
                        ),
                    )
                }
                // SpaceBetween across the full width puts the quantity on the left and the
                // rate-now link on the right, with an 8 dp end inset.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 8.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Text(
                            text = localRemote(key = "quantity") + ":",
                            style = DefactoTypography.current.w300.copy(
                                color = colors.textDefaultBlack,
                                fontSize = 12.sp
                            ),
                        )
                        // A null quantity is shown as 0 rather than hiding the row.
                        Text(
                            text = (review.quantity ?: 0).toString(),
                            style = DefactoTypography.current.w700.copy(
                                color = colors.textDefaultBlack,
                                fontSize = 12.sp
                            ),
                        )
                    }
                    // The rate-now link exists only while the item is unrated, and a click passes
                    // the whole review object back to `onRateClick`.
                    if (!isRated) {
                        Text(
                            modifier = Modifier.safeClickable {
                                onRateClick(review)
                            },
                            text = localRemote(key = "ratings.ratenow"),
                            style = DefactoTypography.current.w700.copy(
                                color = colors.textDefaultBlack,
                                fontSize = 12.sp
                            ),
                        )
                    }
                }
            }
        }
        // Rated section: a date-and-edit bar, then the star panel; none of it is composed when
        // `isRated` is false.
        if (isRated) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.lightGray)
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The creation date is shown as the raw string from the response, with no parsing
                // or formatting.
                Text(
                    text = review.createdDateTime.orEmpty(),
                    style = DefactoTypography.current.w700.copy(
                        color = colors.textDefaultBlack,
                        fontSize = 14.sp
                    ),
                )
                // The icon and label share one clickable row, so tapping either calls
                // `onEditClick` with this review; the icon has no content description because the
                // label beside it names the action.
                Row(
                    modifier = Modifier.safeClickable {
                        onEditClick(review)
                    },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Icon(painter = painterResource(R.drawable.ic_edit), contentDescription = null)
                    Text(
                        text = localRemote(key = "button.edit"),
                        style = DefactoTypography.current.w400.copy(
                            color = colors.textDefaultBlack,
                            fontSize = 12.sp
                        ),
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The outer grey column with 16 dp padding frames the white inner panel, giving the
            // rating block a grey border.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.lightGray)
                    .padding(16.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colors.white)
                        .padding(8.dp)
                ) {
                    // Heading is two localized strings joined as "star text (required text)".
                    Text(
                        text = localRemote(key = "raiting.form.star") + " " + "(" + localRemote(
                            "raiting.form.required"
                        ) + ")",
                        style = DefactoTypography.current.w700.copy(
                            color = colors.textDefaultBlack,
                            fontSize = 16.sp
                        ),
                    )
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier.padding(top = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A missing rating becomes 0, and converting to Double makes the number
                        // read with one decimal, so a rating of 3 shows as "3.0".
                        Text(
                            text = (review.ratings ?: 0).toDouble().toString(),
                            style = DefactoTypography.current.w700.copy(
                                color = colors.textDefaultBlack,
                                fontSize = 24.sp
                            ),
                        )
                        // Read-only star row out of five driven by the same fallback value as the
                        // number, so both always agree; a rating of 3 fills three of five stars.
                        RatingView(
                            modifier = Modifier.padding(horizontal = 8.5.dp),
                            count = 5,
                            rating = (review.ratings ?: 0).toDouble(),
                            starSize = 16.dp
                        )
                    }
                    // The comment block is skipped when the comment is null, empty or only
                    // whitespace, so a comment of "   " shows nothing.
                    if (!review.comment.isNullOrBlank()) {
                        // Top padding comes before the background, so the 16 dp gap sits outside
                        // the white area and the 8 dp padding after it sits inside.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp)
                                .background(colors.white)
                                .padding(8.dp)
                        ) {
                            Text(
                                text = localRemote(key = "ratings.comment"),
                                style = DefactoTypography.current.w700.copy(
                                    color = colors.textDefaultBlack,
                                    fontSize = 16.sp
                                ),
                            )
                            // Long comments are capped at five lines with an ellipsis to keep the
                            // card height bounded.
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 8.dp),
                                text = review.comment.orEmpty(),
                                style = DefactoTypography.current.w400.copy(
                                    color = colors.textDefaultBlack,
                                    fontSize = 14.sp
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 5,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Preview of the rated state with a discounted price, so one render shows the struck-through
 * price, the date-and-edit bar, three stars and a comment.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewComponent() {
    ReviewProductCard(
        review = CustomerRatingsResponseItem(
            ratings = 3,
            title = "Title1",
            comment = "Comment",
            size = "Large",
            color = "Black",
            productName = "Product Name",
            createdDateTime = "12.01.2023",
            quantity = 10,
            currencyDisplay = "₺",
            productPriceInclTax = 777.76,
            productVariantDiscountedPriceInclTax = 665.76
        ),
        isRated = true
    )
}
