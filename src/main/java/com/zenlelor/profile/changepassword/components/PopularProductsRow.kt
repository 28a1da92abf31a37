/*
 * Renders a titled, horizontally scrolling strip of product cards, each with an image, a quick-add
 * basket button, a one-line name and a price. PopularProductsRow passes each ProductBanner to
 * PopularProductItem and wraps the callbacks, so the caller receives the banner's
 * productVariantIndex and, for the basket, the card's list position. PopularProductItem hands
 * price display to PopularProductPriceContent, which decides whether a reduced price is shown. No
 * state is kept here; everything comes from the list and callbacks passed in.
 */
package com.zenlelor.profile.changepassword.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.CircularIconWithProgress
import com.zenlelor.features.common.R
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

import kotlin.math.roundToInt

/**
 * An empty list renders only the title and spacer. The callbacks receive the banner's
 * productVariantIndex, not the banner itself.
 */
@Composable
fun PopularProductsRow(
    modifier: Modifier = Modifier,
    title: String,
    list: List<ProductBanner> = listOf(),
    onBasketClick: (String, Int) -> Unit,
    onItemClick: (String) -> Unit
) {
    Column(
        modifier
            .fillMaxWidth()
            .background(LocalColorsPalette.current.gray50New)
            .border(width = 1.dp, color = LocalColorsPalette.current.productDetailComponentBorder)
            .padding(vertical = 12.dp),
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 8.dp),
            style = DefactoTypography.current.w700.copy(
                color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 14.sp
            ),
        )
        Spacer(modifier = Modifier.height(16.dp))
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // itemsIndexed supplies the position so the basket callback can report which card was
            // tapped; for example, the third card reports index 2.
            itemsIndexed(list) { index, it ->
                PopularProductItem(
                    item = it,
                    onBasketClick = {
                        onBasketClick(it.productVariantIndex, index)
                    },
                    onClick = {
                        onItemClick(it.productVariantIndex)
                    }
                )
            }
        }
    }
}


@Composable
fun PopularProductItem(
    modifier: Modifier = Modifier,
    item: ProductBanner,
    onBasketClick: () -> Unit,
    onClick: () -> Unit
) {
    // The whole card is clickable through safeClickable, while the basket button handles its own
    // onClick, which is passed straight through.
    Column(modifier.width(125.dp).safeClickable { onClick() }) {
        Box(
            modifier = Modifier
        ) {
            // Only the first entry of imageContent is loaded; when the list is empty, null is
            // passed as data.
            DefactoAsyncImage(
                modifier = Modifier
                    .width(138.dp)
                    .height(176.dp),
                model = item.imageContent.firstOrNull()?.imageName,
                contentDescription = "Product Image",
                contentScale = ContentScale.FillWidth
            )

            // Aligned to the image's bottom-right corner inside the Box, so it overlays the
            // picture.
            CircularIconWithProgress(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 8.dp, bottom = 8.dp),
                iconResId = R.drawable.ic_quick_add_to_cart,
                contentDescription = "Add to basket",
                onClick = onBasketClick
            )
        }
        Spacer(
            modifier = Modifier
                .height(2.dp)
        )
        // Long product names are cut to a single line ending in an ellipsis.
        Text(
            text = item.header,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DefactoTypography.current.w500.copy(fontSize = 12.sp)
        )
        Spacer(
            modifier = Modifier
                .height(8.dp)
        )
        // Missing currency and reduced prices are replaced with empty text before the call, so
        // this caller never passes null.
        PopularProductPriceContent(
            currency = item.productPrices?.firstOrNull()?.currencyDisplay ?: "",
            price = item.price,
            discountedPrice = item.discountedPrice ?: "",
            campaignDiscountedPrice = item.campaignDiscountedPrice ?: "",
            modifier = Modifier.padding(horizontal = 6.dp)
        )
    }
}


@Composable
fun PopularProductPriceContent(
    currency: String,
    price: Double,
    discountedPrice: String?,
    campaignDiscountedPrice: String?,
    modifier: Modifier = Modifier
) {
    // Prices arrive as text that may use a comma as decimal separator, so the comma is swapped for
    // a dot before parsing and the result is rounded to whole units. For example, "79,90" becomes
    // 79.9 and then 80, while text that does not parse yields null.
    val discountedPriceInt = discountedPrice?.replace(",", ".")?.toDoubleOrNull()?.roundToInt()
    val campaignDiscountedPriceInt =
        campaignDiscountedPrice?.replace(",", ".")?.toDoubleOrNull()?.roundToInt()
    // The original price is rounded the same way, so 99.4 becomes 99 and both lines show whole
    // numbers.
    val priceInt = price.roundToInt()
    // A reduced price is valid when it is above zero and below the original. When both are valid,
    // the campaign price is shown because it comes first.
    val reducedPriceInt = listOf(campaignDiscountedPriceInt, discountedPriceInt)
        .firstOrNull { it != null && it > 0 && it < priceInt }
    Column(modifier) {
        // A valid lower price shows in red above the struck-through original price
        if (reducedPriceInt != null) {
            Text(
                text = "$reducedPriceInt $currency",
                style = DefactoTypography.current.w700.copy(
                    color = LocalColorsPalette.current.discountedPriceRed,
                    fontSize = 14.sp
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The original price stays visible below the reduced one, smaller, lighter and struck
            // through.
            Text(
                text = "$priceInt $currency",
                style = DefactoTypography.current.w300.copy(
                    color = LocalColorsPalette.current.black800,
                    textDecoration = TextDecoration.LineThrough,
                    fontSize = 12.sp,
                )
            )
        } else {
            // Without a valid reduction, only the original price is shown, in bold at the larger
            // size.
            Text(
                text = "$priceInt $currency",
                style = DefactoTypography.current.w700.copy(
                    color = LocalColorsPalette.current.black800,
                    fontSize = 14.sp
                )
            )
            Spacer(modifier = Modifier.height(14.dp))
        }
    }
}
