/*
 * Renders a product's list price in Compose. When a campaign price parses as a number below the
 * regular price, the regular price is struck through and the campaign price is shown beside it;
 * otherwise only the regular price is shown. ProductListPriceContent chooses the campaign string
 * and picks one of these two layouts. DiscountedPriceText draws the campaign amount, inside a
 * coloured badge when ContentManager reports the campaign badge as enabled. Every layout ends with
 * an 8 dp spacer under the price.
 */
package com.zenlelor.components.listPrice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.toColorOrNull
import com.zenlelor.theme.localColorsPalette

/**
 * isDiscountEnabled does not switch discounts on or off: both branches show the struck-through
 * layout for a lower campaign price and differ only in text styling and arguments.
 */
@Composable
fun ProductListPriceContent(
    price: Double,
    wishlistCampaignPrice: String?,
    campaignPrice: String?,
    modifier: Modifier = Modifier,
    isDiscountEnabled: Boolean = false,
    isLargeMode: Boolean = false,
    isForOneCategory: Boolean = false
) {
    // The returned flag is discarded here; DiscountedPriceText reads it again itself.
    ContentManager.isCampaignBadgeEnable()

    // Prefer a non-blank campaign price, otherwise fall back to the wishlist price; decimal commas become dots
    val validCampaignPrice = if (!campaignPrice.isNullOrBlank()) campaignPrice.replace(",", ".") 
                             else if (wishlistCampaignPrice != null) wishlistCampaignPrice.replace(",", ".") 
                             else null

    Column(modifier = modifier) {
        if (isDiscountEnabled) {
            // For example, price 100.0 and campaignPrice "79,99" become "79.99", and 79.99 < 100
            // selects this row. An equal price, a higher price, a non-numeric string, or a blank
            // wishlist string that survived the fallback all drop to the plain price below.
            if (!validCampaignPrice.isNullOrBlank() && validCampaignPrice.toDoubleOrNull() != null && (validCampaignPrice.toDouble() < price)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The old price uses the lighter w300 weight and black500, one size smaller
                    // than the campaign price so the new amount dominates.
                    Text(
                        text = price.getPriceWithCurrency(),
                        style = DefactoTypography.current.w300.copy(
                            color = localColorsPalette.current.black500,
                            fontSize = if (isLargeMode) 9.sp else 10.sp,
                            textDecoration = TextDecoration.LineThrough
                        )
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    DiscountedPriceText(validCampaignPrice, isLargeMode, isForOneCategory)
                }
                Spacer(modifier = Modifier.height(8.dp))
            } else {
                Text(
                    text = price.getPriceWithCurrency(),
                    style = DefactoTypography.current.w500.copy(
                        color = localColorsPalette.current.black800,
                        fontSize = if (isLargeMode) 11.sp else 12.sp
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        } else {
            // Same test as the discount branch. Here the struck-through price stays at 10 sp
            // regardless of isLargeMode, with its line height pinned to 10 sp.
            if (!validCampaignPrice.isNullOrBlank() && validCampaignPrice.toDoubleOrNull() != null && (validCampaignPrice.toDouble() < price)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = price.getPriceWithCurrency(),
                        style = DefactoTypography.current.w300.copy(
                            color = localColorsPalette.current.black500,
                            fontSize = 10.sp,
                            textDecoration = TextDecoration.LineThrough,
                            lineHeight = 10.sp
                        )
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    DiscountedPriceText(validCampaignPrice, isLargeMode)
                }
                Spacer(modifier = Modifier.height(8.dp))
            } else {
                // Uses the same w500 black800 style as an unbadged campaign price, so full-price
                // items match discounted ones in weight.
                Text(
                    text = price.getPriceWithCurrency(),
                    style = DefactoTypography.current.w500.copy(
                        color = localColorsPalette.current.black800,
                        fontSize = if (isLargeMode) 11.sp else 12.sp
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

@Composable
private fun DiscountedPriceText(price: String, isLargeMode: Boolean, forOneCategory: Boolean = false) {
    val isCampaignEnabled = ContentManager.isCampaignBadgeEnable()
    
    if (isCampaignEnabled) {
         // Missing region settings, a missing value or an unparseable colour string gives a
         // transparent background, so the badge shows as plain padded text.
         val bgColor = ContentManager.regionsSettingModel?.campaignBadgeBackgroundColor?.toColorOrNull() ?: Color.Transparent
         // The text colour falls back independently to black800, so one setting can apply without
         // the other.
         val textColor = ContentManager.regionsSettingModel?.campaignBadgeTextColor?.toColorOrNull() ?: localColorsPalette.current.black800
         
         // The 4 dp horizontal and 1 dp vertical padding sit inside the background, widening the
         // coloured area around the amount.
         Box(
             modifier = Modifier
                 .background(bgColor)
                 .padding(horizontal = 4.dp, vertical = 1.dp)
         ) {
             Text(
                 text = price.getPriceWithCurrency(),
                 style = DefactoTypography.current.w500.copy(
                     color = textColor,
                     fontSize = if (isLargeMode) 11.sp else 12.sp
                 )
             )
         }
    } else {
         // Matches the badge text styling exactly but without background or padding, so turning
         // the badge off changes no font metrics.
         Text(
            text = price.getPriceWithCurrency(),
            style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.black800,
                fontSize = if (isLargeMode) 11.sp else 12.sp
            )
        )
    }
}
