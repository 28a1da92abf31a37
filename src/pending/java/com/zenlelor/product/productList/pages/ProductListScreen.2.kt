/*
 * Picks one of four price layouts for a product list item, based on which inputs are present: a
 * non-blank header with a campaign price, a non-blank header without one, no header with a
 * positive discount percent, or no header and no discount. Every layout stacks its rows in one
 * Column and formats each amount through getPriceWithCurrency. Styles come from
 * DefactoTypography.current and LocalColorsPalette.current. A struck-through original price
 * appears only where a discounted price is found to be lower, and the header branches and the
 * plain branch test that in different ways.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.theme.LocalColorsPalette

// Draws the price block of a product list item: the original price, the discounted
// price and the campaign price, laid out according to which of them are present.
@Composable
fun ProductListPriceContent(
    originalPrice: Double,
    priceHeader: String?,
    discountedPrice: String?,
    campaignDiscountedPrice: String?,
    discountPercent: Double? = null,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes only on this outer Column. Every inner row and spacer uses a
    // fresh Modifier, so caller padding or sizing affects the whole block and never a single line.
    Column(modifier = modifier) {
        // Null, empty and whitespace-only headers all take the else branch. Through the
        // isNullOrBlank contract, priceHeader is smart-cast to non-null String inside this branch.
        if (!priceHeader.isNullOrBlank()) {
            // This test uses isNullOrEmpty rather than isNullOrBlank, so a whitespace-only
            // campaign price still takes the campaign layout.
            if (!campaignDiscountedPrice.isNullOrEmpty()) {
                // FlowRow lets the price move onto a new line under the header when the width is
                // too small for both, instead of clipping the header.
                FlowRow {
                    Text(
                        text = "$priceHeader ",
                        style = DefactoTypography.current.w700.copy(
                            color = LocalColorsPalette.current.discountRed,
                            lineHeight = 12.sp,
                            fontSize = 12.sp
                        )
                    )
                    // Both texts on this line share the same red 12sp bold style, so the header
                    // and the campaign price read as one label.
                    Text(
                        text = "${campaignDiscountedPrice.getPriceWithCurrency()}",
                        style = DefactoTypography.current.w700.copy(
                            color = LocalColorsPalette.current.discountRed,
                            lineHeight = 12.sp,
                            fontSize = 12.sp
                        )
                    )
                }

                // This 4dp gap separates the red campaign line from the smaller 10sp price line
                // below it.
                Spacer(modifier = Modifier.height(4.dp))

                // An unparsable or missing discounted price counts as 0.0
                if ((discountedPrice?.toDoubleOrNull() ?: 0.0) < originalPrice) {
                    Row(verticalAlignment = Alignment.Top) {
                        Text(
                            text = originalPrice.getPriceWithCurrency(),
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.ordersListColorGray,
                                lineHeight = 10.sp,
                                textDecoration = TextDecoration.LineThrough,
                                fontSize = 10.sp
                            )
                        )
                        // In this Row and the matching ones below, an explicit 4dp spacer sets the
                        // gap. The no-header discount layout uses Arrangement.spacedBy(8.dp)
                        // instead.
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = discountedPrice.getPriceWithCurrency(),
                            style = DefactoTypography.current.w700.copy(
                                color = LocalColorsPalette.current.black800,
                                lineHeight = 10.sp,
                                fontSize = 10.sp,
                            ),
                        )
                    }
                } else {
                    // This is reached when the discounted value is equal to or above the original,
                    // for example "120" against 100.0. The original still shows, gray and struck
                    // through, with no price beside it.
                    Text(
                        text = originalPrice.getPriceWithCurrency(),
                        style = DefactoTypography.current.w500.copy(
                            color = LocalColorsPalette.current.ordersListColorGray,
                            lineHeight = 10.sp,
                            textDecoration = TextDecoration.LineThrough,
                            fontSize = 10.sp
                        )
                    )
                }

            } else {
                // priceHeader is already non-null here, so toString gives it back unchanged. Only
                // the header shows on this line, cut to one line with an ellipsis.
                Text(
                    text = priceHeader.toString(),
                    style = DefactoTypography.current.w700.copy(
                        color = LocalColorsPalette.current.discountRed,
                        lineHeight = 12.sp,
                        fontSize = 12.sp
                    ),
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                )

                Spacer(modifier = Modifier.height(4.dp))

                // An unparsable or missing discounted price counts as 0.0
                if ((discountedPrice?.toDoubleOrNull() ?: 0.0) < originalPrice) {
                    Row(verticalAlignment = Alignment.Top) {
                        Text(
                            text = originalPrice.getPriceWithCurrency(),
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.ordersListColorGray,
                                lineHeight = 10.sp,
                                textDecoration = TextDecoration.LineThrough,
                                fontSize = 10.sp
                            )
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = discountedPrice.getPriceWithCurrency(),
                            style = DefactoTypography.current.w700.copy(
                                color = LocalColorsPalette.current.black800,
                                lineHeight = 10.sp,
                                fontSize = 10.sp
                            ),

                            )
                    }
                } else {
                    // Unlike the else case in the campaign layout, this original price is black,
                    // 12sp bold and not struck through, so it reads as the current price.
                    Text(
                        text = originalPrice.getPriceWithCurrency(),
                        style = DefactoTypography.current.w700.copy(
                            color = LocalColorsPalette.current.black800,
                            lineHeight = 12.sp,
                            fontSize = 12.sp
                        )
                    )
                }
            }
        } else {
            // A null, zero or negative discountPercent falls through to the plain layout. Any
            // value above 0, such as 0.01, selects the three-line discount layout.
            if (discountPercent != null && discountPercent > 0) {
                // In this branch priceHeader is null or blank, so the header adds nothing visible
                // or only whitespace after the "%" sign. campaignDiscountedPrice is placed in the
                // text as it stands, with no currency formatting.
                Text(
                    text = "%${priceHeader ?: ""} $campaignDiscountedPrice",
                    style = DefactoTypography.current.w700.copy(
                        color = LocalColorsPalette.current.discountRed,
                        lineHeight = 12.sp,
                        fontSize = 12.sp
                    ),
                    overflow = TextOverflow.Ellipsis, maxLines = 1
                )

                Spacer(modifier = Modifier.height(4.dp))

                // spacedBy puts 8dp between the struck original and the discounted price, which is
                // wider than the 4dp gap in the other rows.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = originalPrice.getPriceWithCurrency(),
                        style = DefactoTypography.current.w500.copy(
                            color = LocalColorsPalette.current.black500,
                            lineHeight = 10.sp,
                            textDecoration = TextDecoration.LineThrough,
                            fontSize = 10.sp
                        )
                    )

                    Text(
                        text = discountedPrice.getPriceWithCurrency(),
                        style = DefactoTypography.current.w700.copy(
                            color = LocalColorsPalette.current.black800,
                            lineHeight = 10.sp,
                            fontSize = 10.sp
                        )
                    )
                }
                // A third line follows with the campaign price, formatted with currency and in
                // black, below the original and discounted pair.
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "${campaignDiscountedPrice.getPriceWithCurrency()}",
                    style = DefactoTypography.current.w700.copy(
                        color = LocalColorsPalette.current.black800,
                        lineHeight = 10.sp,
                        fontSize = 10.sp
                    )
                )
            } else {
                if (!discountedPrice.isNullOrBlank() && discountedPrice.toDoubleOrNull() != null &&
                    discountedPrice.toDouble() < originalPrice
                ) {
                    Row(verticalAlignment = Alignment.Top) {
                        Text(
                            text = originalPrice.getPriceWithCurrency(),
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.black500,
                                lineHeight = 10.sp,
                                textDecoration = TextDecoration.LineThrough,
                                fontSize = 10.sp
                            ),
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = discountedPrice.getPriceWithCurrency(),
                            style = DefactoTypography.current.w700.copy(
                                color = LocalColorsPalette.current.black800,
                                lineHeight = 10.sp,
                                fontSize = 10.sp
                            ),
                        )
                    }
                    // Both outcomes of this branch end with the same 14dp gap, so the trailing
                    // space does not depend on which price line was drawn.
                    Spacer(modifier = Modifier.height(14.dp))
                } else {
                    // This is the fallback when there is no usable lower discount: only the
                    // original price shows, bold black at 12sp font size over a 10sp line height.
                    Text(
                        text = originalPrice.getPriceWithCurrency(),
                        style = DefactoTypography.current.w700.copy(
                            color = LocalColorsPalette.current.black800,
                            fontSize = 12.sp,
                            lineHeight = 10.sp
                        ),
                    )

                    Spacer(modifier = Modifier.height(14.dp))
                }
            }
        }
    }
}
