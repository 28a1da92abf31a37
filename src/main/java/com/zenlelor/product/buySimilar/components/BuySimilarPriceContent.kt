/*
 * Formats a product's original price, an optional discounted price and an optional best price into
 * a vertical stack of small text lines. The one composable picks a layout based on which inputs
 * are present: a non-blank label with a best price, a non-blank label without one, no label with a
 * positive discount rate, or none of these. Only the original price arrives as a number; the
 * others are strings. Each shown amount except the raw best price in the discount-rate header goes
 * through getPriceWithCurrency before display. The preview at the end runs sample values through
 * the labelled best-price path.
 */
package com.zenlelor.product.buySimilar.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.extensions.toSafeDouble

/**
 * Chooses a layout on two levels: first by whether label has visible text, then by bestPrice or
 * discountRate. In every layout, price is struck through next to discountedPrice only when that
 * string parses to a lower, nonzero amount.
 */
@Composable
fun BuySimilarPriceContent(
    price: Double,
    label: String?,
    discountedPrice: String?,
    bestPrice: String?,
    discountRate: Double?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A blank or null label skips to the discount-rate layouts, where label is at most empty
        // text.
        if (!label.isNullOrBlank()) {
            // With a best price, the label line already carries that price, so the next line only
            // decides what to show next to the struck original.
            if (!bestPrice.isNullOrEmpty()) {
                Text(
                    text = "${label} ${bestPrice.getPriceWithCurrency()}",
                    style = DefactoTypography.current.w700.copy(
                        color = LocalColorsPalette.current.discountRed,
                        fontSize = 10.sp,
                        lineHeight = 10.sp
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))

                // A decimal comma is read as a dot, and a null or unparseable discountedPrice
                // becomes 0.0 here, for the comparisons below.
                val dPrice = discountedPrice.toSafeDouble() ?: 0.0
                // The second test rejects a zero amount, including a null or unparseable string.
                // For example, price 100.0 with "90.0" or "90,0" passes, while "0"
                // or "120" falls through to the struck-price-only else.
                if (dPrice < price && dPrice != 0.0)
                    // Compares formatted strings rather than numbers. The discounted price
                    // therefore appears only when its formatted text differs from the best price
                    // already shown on the label line.
                    if (discountedPrice.getPriceWithCurrency() != bestPrice.getPriceWithCurrency()) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = price.getPriceWithCurrency(),
                                style = DefactoTypography.current.w500.copy(
                                    color = LocalColorsPalette.current.ordersListColorGray,
                                    fontSize = 10.sp,
                                    textDecoration = TextDecoration.LineThrough,
                                    lineHeight = 10.sp,
                                )
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = discountedPrice.getPriceWithCurrency(),
                                style = DefactoTypography.current.w700.copy(
                                    color = LocalColorsPalette.current.black800,
                                    fontSize = 10.sp,
                                    lineHeight = 10.sp
                                )
                            )
                        }



                    } else if (discountedPrice.getPriceWithCurrency() == bestPrice.getPriceWithCurrency()) {


                        // When the discounted price formats the same as the best price, the
                        // original is struck through alone, because the label line already shows
                        // that amount.
                        Text(
                            text = price.getPriceWithCurrency(),
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.ordersListColorGray,
                                fontSize = 10.sp,
                                textDecoration = TextDecoration.LineThrough,
                                lineHeight = 10.sp,
                            )
                        )

                    } else {
                        Text(
                            text = price.getPriceWithCurrency(),
                            style = DefactoTypography.current.w700.copy(
                                color = LocalColorsPalette.current.black800,
                                fontSize = 10.sp,
                                lineHeight = 10.sp,
                            )
                        )
                    }
                else {
                    // No lower discount applies here, yet the original is still struck through in
                    // gray, because the best price on the label line stands in its place.
                    Text(
                        text = price.getPriceWithCurrency(),
                        style = DefactoTypography.current.w500.copy(
                            color = LocalColorsPalette.current.ordersListColorGray,
                            fontSize = 10.sp,
                            textDecoration = TextDecoration.LineThrough,
                            lineHeight = 10.sp,
                        )
                    )
                }


            } else {
                // Without a best price, the label stands alone on its line.
                Text(
                    text = label,
                    style = DefactoTypography.current.w700.copy(
                        color = LocalColorsPalette.current.discountRed,
                        fontSize = 10.sp,
                        lineHeight = 10.sp
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))

                val dPrice = discountedPrice.toSafeDouble() ?: 0.0
                // Uses the same discount test as the best-price path. When it passes, the struck
                // original and the discounted price sit side by side; otherwise the original shows
                // in bold as the current price.
                if (dPrice < price && dPrice != 0.0)
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = price.getPriceWithCurrency(),
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.ordersListColorGray,
                                fontSize = 10.sp,
                                textDecoration = TextDecoration.LineThrough,
                                lineHeight = 10.sp,
                            )
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = discountedPrice.getPriceWithCurrency(),
                            style = DefactoTypography.current.w700.copy(
                                color = LocalColorsPalette.current.black800,
                                fontSize = 10.sp,
                                lineHeight = 10.sp
                            )
                        )
                    }
                else
                    Text(
                        text = price.getPriceWithCurrency(),
                        style = DefactoTypography.current.w700.copy(
                            color = LocalColorsPalette.current.black800,
                            fontSize = 10.sp,
                            lineHeight = 10.sp
                        )
                    )

            }
        } else {
            // A null rate, or one of zero or less, falls through to the plain discount layout
            // below.
            if (discountRate != null && discountRate > 0) {
                // label is null or blank in this branch, so the text is the percent sign, a space
                // and bestPrice exactly as given, without getPriceWithCurrency.
                Text(
                    text = "%" + (if (label != null) label else "") + " " + bestPrice,
                    style = DefactoTypography.current.w700.copy(
                        color = LocalColorsPalette.current.discountRed,
                        fontSize = 10.sp,
                        lineHeight = 10.sp
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))


                // Uses spacedBy for an 8dp gap instead of a Spacer. The struck original is smaller
                // here, at 8sp in black500.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "${price.getPriceWithCurrency()}",
                        style = DefactoTypography.current.w500.copy(
                            color = LocalColorsPalette.current.black500,
                            fontSize = 8.sp,
                            textDecoration = TextDecoration.LineThrough,
                            lineHeight = 8.sp
                        )
                    )
                    Text(
                        text = discountedPrice.getPriceWithCurrency(),
                        style = DefactoTypography.current.w700.copy(
                            color = LocalColorsPalette.current.blackDefault,
                            fontSize = 10.sp,
                            lineHeight = 10.sp
                        )
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))

                // The best price closes this layout as a third line, this time formatted, unlike
                // the raw value in the header.
                Text(
                    text = "${bestPrice.getPriceWithCurrency()}",
                    style = DefactoTypography.current.w700.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 10.sp,
                        lineHeight = 10.sp
                    )
                )
            } else {


                // Requires a non-blank string that parses as a number. The explicit == true keeps
                // a null discountedPrice from counting as blank, and the parse check then rejects
                // it.
                if (!(discountedPrice?.isBlank() == true) && discountedPrice?.toDoubleOrNull() != null)
                    // The parse check above lets discountedPrice be used as a non-null String and
                    // converted without failing. For price 100.0, "90.0" gives the two-line struck
                    // layout, while "100.0" or "0.0" shows the plain price.
                    if (discountedPrice.toDouble() < price && discountedPrice.toDouble() != 0.0) {
                        Text(
                            text = price.getPriceWithCurrency(),
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.black500,
                                fontSize = 10.sp,
                                textDecoration = TextDecoration.LineThrough,
                                lineHeight = 10.sp,
                            )
                        )
                        Spacer(modifier = Modifier.height(4.dp))

                        // In this layout the two prices are stacked on separate lines rather than
                        // placed in a row.
                        Text(
                            text = discountedPrice.getPriceWithCurrency(),
                            style = DefactoTypography.current.w700.copy(
                                color = LocalColorsPalette.current.black800,
                                fontSize = 10.sp,
                                lineHeight = 10.sp
                            )
                        )
                    } else {
                        Text(
                            text = price.getPriceWithCurrency(),
                            style = DefactoTypography.current.w700.copy(
                                color = LocalColorsPalette.current.black800,
                                fontSize = 10.sp,
                                lineHeight = 10.sp
                            )
                        )
                        // The 14dp spacer adds height below the single price where the discounted
                        // case shows a second line.
                        Spacer(Modifier.height(14.dp))
                    }
                else {

                    Text(
                        text = price.getPriceWithCurrency(),
                        style = DefactoTypography.current.w700.copy(
                            color = LocalColorsPalette.current.black800,
                            fontSize = 10.sp,
                            lineHeight = 10.sp
                        )
                    )
                    // Same spacing as the else above, for the case with no usable discounted
                    // price.
                    Spacer(Modifier.height(14.dp))
                }

            }
        }
    }
}

@Preview
@Composable
fun BuySimilarPriceContentPreview() {
    // The non-blank label "Sebette" and non-empty bestPrice select the first layout: a red label
    // line with 80.0 formatted. Then 90.0 is below 100.0 and nonzero, so the struck 100.0 and 90.0
    // appear side by side when their formatted text differs from the best price. discountRate is
    // never read on this path.
    BuySimilarPriceContent(
        100.00,
        "Sebette",
        discountedPrice = "90.0",
        bestPrice = "80.0",
        discountRate = 40.0
    )
}
