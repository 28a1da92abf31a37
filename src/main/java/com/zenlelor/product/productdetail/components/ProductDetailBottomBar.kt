/*
 * Draws the fixed bottom bar of a product detail screen in two layouts, and the price blocks they
 * use. The bar reads a ProductDetailState and an optional ProductDescriptionsUiModel, and it turns
 * every tap into a ProductDetailEvent passed to onTriggerEvent; it never changes state itself.
 * ProductDetailBottomBar shows either a like icon or a compact price next to a single action
 * button. ProductDetailBottomBarV2 stacks a badge line, the name and colour summary, the price, a
 * campaign block, coupon chips and a full-width action button. Each layout picks the button label
 * and click event from inStock and addDirectly.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.CampaignComponent
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.toColorOrNull
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailEvent.AddProductToBasket
import com.zenlelor.product.productdetail.ProductDetailEvent.LikePressed
import com.zenlelor.product.productdetail.ProductDetailEvent.NotifyWhenArrives
import com.zenlelor.product.productdetail.ProductDetailEvent.OpenQuickAddToBasket
import com.zenlelor.product.productdetail.ProductDetailEvent.SelectSize
import com.zenlelor.product.productdetail.ProductDetailEvent.ShowColorArea
import com.zenlelor.product.productdetail.ProductDetailEvent.ShowSizeBottomSheet
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.product.productdetail.components.slider.ProductColorItemContent
import com.zenlelor.quickAddToBasket.model.ProductDescriptionsUiModel
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.utility.stringToColor

/**
 * Compact bar. showPrice chooses what sits left of the button: false shows the favourite toggle,
 * and true shows BottomProductListPriceContent when model is non-null. With a null model and
 * showPrice true, only the button is drawn, and its weight lets it fill the row.
 */
@Composable
fun ProductDetailBottomBar(
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    modifier: Modifier,
    inStock: Boolean = false,
    addDirectly: Boolean,
    viewState: ProductDetailState,
    showPrice: Boolean = false,
    model: ProductDescriptionsUiModel?
) {
    Column(modifier = modifier.fillMaxWidth()) {

        // A 4dp strip above the bar that fades from transparent to 15% black, so the bar looks
        // lifted over the scrolling content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color.Black.copy(alpha = 0.15f))
                    )
                )
        )

        // Fixed 84dp row. The click handler is empty, so taps on the bar's blank area start no
        // event.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .safeClickable { }
                .height(84.dp)
                .background(localColorsPalette.current.gray50New)
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!showPrice) {
                // The icon follows viewState.isFavorite. Tapping it only sends LikePressed; the
                // new icon appears after the state owner flips isFavorite.
                Image(
                    painter = if (!viewState.isFavorite) painterResource(id = R.drawable.ic_detail_bottom_like) else painterResource(
                        id = R.drawable.ic_heart_black_common
                    ),
                    contentDescription = "Like",
                    modifier = Modifier
                        .padding(start = 16.dp, end = 14.dp)
                        .size(24.dp)
                        .safeClickable { onTriggerEvent(LikePressed) }
                )
            }
            else{
                model?.let {
                    BottomProductListPriceContent(
                            campaignBadgeDescription = model.productVariantCampaignBadgeDescription,
                        discountedPrice = model.discountedPrice.toString(),
                        discountedPriceInclTax = model.productVariantCampaignDiscountedPriceInclTax,
                        price = model.price,
                        discountRate = model.productVariantCampaignDiscountRate,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .weight(1f)
                    )
                }
            }

            // Both the price block and this button have weight 1f, so with showPrice true they
            // split the row evenly. With the icon shown, the button takes all the width left over.
            // The label key passed to localRemote depends only on inStock.
            Text(
                text = localRemote(if (inStock) "cart.cargobar.add" else "notify"),
                modifier = Modifier
                    .padding(end = 16.dp)
                    .weight(1f)
                    .height(38.dp)
                    .background(localColorsPalette.current.productDetailColorHeaderBlack)
                    .wrapContentHeight(Alignment.CenterVertically)
                    .safeClickable {
                        // Decision order: an in-stock item with addDirectly goes straight to the
                        // basket. An in-stock item without it opens quick add. Any out-of-stock
                        // item asks to be notified.
                        if (inStock) {
                            if (addDirectly) {
                                onTriggerEvent(AddProductToBasket)
                            } else {
                                // Quick add opens only when argumentForQuickAdd exists and has at
                                // least one productDetailMedia entry. Otherwise the tap sends no
                                // event at all.
                                viewState.argumentForQuickAdd?.also {
                                    if (!it.productDetailMedia.isNullOrEmpty()) {
                                        // A missing productVariantIndex is sent as an empty
                                        // string, not null.
                                        onTriggerEvent(
                                            OpenQuickAddToBasket(
                                                viewState.productVariantIndex ?: "",
                                                viewState.argumentForQuickAdd
                                            )
                                        )
                                    }
                                }
                            }
                        } else {
                            onTriggerEvent(NotifyWhenArrives)
                        }
                    },
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.white,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )
        }

    }
}

/**
 * Expanded bar. Unlike the compact bar, it resolves sizes itself before any event is sent: it can
 * select a single size directly or ask for the size sheet.
 */
@Composable
fun ProductDetailBottomBarV2(
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    modifier: Modifier,
    inStock: Boolean = false,
    addDirectly: Boolean,
    viewState: ProductDetailState,
    model: ProductDescriptionsUiModel?
) {
    // The empty click handler keeps taps on the panel background from starting any event.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(localColorsPalette.current.white)
            .safeClickable { }
            .padding(top = 16.dp)
    ) {

        // The badge line is drawn only for a non-blank newProductBadgeText, so null, "" and "   "
        // all leave no gap.
        if(viewState.newProductBadgeText.isNullOrBlank().not()) {
            Text(
                text = viewState.newProductBadgeText ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 10.sp,
                )
            )
        }

        // The name takes weight 1f and is cut to one line with an ellipsis, so the colour summary
        // on the right always keeps its natural width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = viewState.productDetail?.productName ?: "",
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 4.dp),
                style = DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 10.sp,
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false
            )

            // With three colours or fewer, each colour gets its own LazyRow item. This check and
            // the one below never both pass. An empty list falls here and adds a row with no
            // items.
            viewState.colors?.also { colors->
                if(colors.size<=3){
                    LazyRow {
                        // One item is created per colour index, and each item receives the full
                        // colour list together with onTriggerEvent.
                        items(colors.size){
                            with(ProductColorItemContent(colors, onTriggerEvent)) { invoke(it) }
                        }
                    }
                }

            }

            // With more than three colours, only the selected colour's swatch and a count of the
            // others are shown. If no colour has isSelected set, nothing is drawn in this slot.
            if (!viewState.colors.isNullOrEmpty() && viewState.colors.size > 3) {

                val selectedColor = viewState.colors.firstOrNull { it.isSelected }


                selectedColor?.also {
                    val borderColor = localColorsPalette.current.black300
                    // backgroundColor is typed Any so that it can hold either a Color or a
                    // drawable id. The two when blocks below switch on which one it holds.
                    val colorItem = selectedColor.pvpColorHexCode
                    // Hex color codes are drawn as a filled swatch, anything else falls back to the palette icon
                    val backgroundColor: Any =
                        if (colorItem != null && colorItem.contains("#")) stringToColor(colorItem)
                        else R.drawable.ic_variant_palette_product



                    // Tapping the swatch or its count sends ShowColorArea, and the full colour
                    // picker is handled elsewhere.
                    Row(
                        modifier = Modifier.safeClickable {
                            onTriggerEvent(ShowColorArea)
                        },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // A Color fills the 16dp bordered square. A drawable id leaves the square
                        // transparent and draws the palette image inside it.
                        Box(
                            modifier = Modifier
                                .size(16.dp)
                                .border(1.dp, color = borderColor)
                                .then(
                                    when (val bgColor = backgroundColor) {
                                        is Color -> Modifier.background(
                                            bgColor
                                        )

                                        is Int -> Modifier.background(Color.Transparent)
                                        else -> Modifier.background(Color.Transparent)
                                    }
                                )
                        ) {
                            // This when is the companion to the modifier when above. Only the Int
                            // case adds content; a Color is already painted by the background.
                            when (val bgColor = backgroundColor) {
                                is Color -> {}
                                is Int -> {
                                    Image(
                                        painter = painterResource(id = bgColor),
                                        contentDescription = null,
                                        modifier = Modifier.fillMaxSize()
                                    )
                                }

                                else -> null
                            }

                        }

                        // The count excludes the selected colour. For example, five colours show
                        // "+ 4".
                        Text(
                            text = "+ ${viewState.colors.size - 1}",
                            modifier = Modifier.padding(start = 2.dp),
                            style = DefactoTypography.current.w300.copy(
                                color = localColorsPalette.current.blackDefault,
                                fontSize = 10.sp
                            )
                        )
                    }

                }

            }



        }

        Spacer(modifier = Modifier.height(4.dp))

        // A null model passes price 0.0 and the text "null" for discountedPrice.
        // BottomProductDetailPriceContent treats "null" as missing.
        BottomProductDetailPriceContent(
            price = model?.price ?: 0.0,
            discountedPrice = model?.discountedPrice.toString(),
            discountedPriceInclTax = model?.productVariantCampaignDiscountedPriceInclTax,
            campaignFutureBadgeVisible = viewState.productDetail?.campaignFutureBadgeVisible == true
            )

        // The campaign block appears only when productDetail exists and campaignFutureBadgeVisible
        // is true. The same flag also reaches the price block above.
        if(viewState.productDetail?.campaignFutureBadgeVisible == true) {
            Spacer(modifier = Modifier.height(8.dp))
            CampaignComponent(
                desc = viewState.productDetail?.campaignFutureDescription ?: "",
                price = model?.discountBadgePrice.toString()
            )
        }

        // For each stmv2cb entry, the coupon text is kept only if the entry's first stamp image
        // position has isTemplate true and the text is not blank. Null entries, entries with no
        // positions and blank texts all drop out through mapNotNull.
        val couponTexts = viewState.stmv2cb?.mapNotNull { data ->
            val imagePositionModel = data?.stampImagePositions?.firstOrNull()
            val isBrandCampaignEnableStamp = imagePositionModel?.isTemplate ?: false
            val displayWithCode = (data?.couponBadgeText) ?: ""
            if (isBrandCampaignEnableStamp && displayWithCode.isNotBlank()) {
                displayWithCode
            } else {
                null
            }
        }
            ?.filter { it.isNotBlank() }

        // The coupon row and its 8dp spacer are left out entirely when nothing qualifies,
        // including when stmv2cb is null.
        if(!couponTexts.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))

            LazyRow {
                // One chip slot is created per qualifying coupon text, and each slot is given
                // only its own text.
                itemsIndexed(couponTexts) { _, couponText ->

                    ProductDetailBottomBarV2Item(listOf(couponText))

                }
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        Box(
            modifier = Modifier
                .height(38.dp)
                .fillMaxWidth()
                .then(Modifier.background(localColorsPalette.current.productDetailColorHeaderBlack))
                .safeClickable {
                    // An out-of-stock item sends NotifyWhenArrives. An in-stock item with
                    // addDirectly sends AddProductToBasket. Otherwise the size logic below runs.
                    if (inStock) {
                        if (addDirectly) {
                            onTriggerEvent(AddProductToBasket)
                        } else {
                            // sizeList keeps only non-null sizes that are in stock. It is null
                            // when sizes or productDetailSize is null.
                            val sizeList = viewState.sizes
                                ?.productDetailSize
                                ?.filter { it != null && !it.outOfStock }
                            // If any size is out of stock, the sheet always opens, even when only
                            // one size is left to buy. For example, [S in stock, M out] opens the
                            // sheet instead of selecting S. This check must come before the
                            // single-size shortcut.
                            if (viewState.sizes?.productDetailSize?.any { it?.outOfStock == true }==true) {
                                onTriggerEvent(ShowSizeBottomSheet)
                                // The early return stops the size logic below from sending a
                                // second event for the same tap.
                                return@safeClickable
                            }

                            // With every size in stock, a single size is chosen with no sheet. For
                            // example, [S] sends SelectSize("S"), while [S, M] or a null list
                            // opens the sheet. A missing productVariantSubSize is sent as "".
                            if (!sizeList.isNullOrEmpty() && sizeList.size == 1) {
                                val item = sizeList.first()
                                onTriggerEvent(
                                    SelectSize(item?.productVariantSubSize ?: "")
                                )
                            } else {
                                onTriggerEvent(ShowSizeBottomSheet)
                            }
                        }
                    }else{
                        onTriggerEvent(NotifyWhenArrives)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // The label key for an in-stock item differs from the one the compact bar uses. Out of
            // stock, both bars use "notify".
            Text(
                text = localRemote(if (inStock) "addproducttobasket" else "notify"),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.white,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                ),

                )

        }

    }

}

/**
 * Compact price block. The when is checked from top to bottom, so a campaign badge description
 * wins over discountRate, and discountRate wins over a plain price comparison.
 */
@Composable
internal fun BottomProductListPriceContent(
    price: Double,
    campaignBadgeDescription: String?,
    discountedPrice: String?,
    discountedPriceInclTax: String?,
    discountRate: Double?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        when {
            // A campaign description with no tax-inclusive campaign price falls back to the plain
            // price, and the description text is not shown.
            !campaignBadgeDescription.isNullOrBlank() -> {
                // Campaign price is shown only when discountedPriceInclTax is available
                if (!discountedPriceInclTax.isNullOrBlank()) {
                    // The description sits above the tax-inclusive campaign price, and both use
                    // the discount red colour.
                    Column {
                        Text(
                            text = campaignBadgeDescription.toString(),
                            style = DefactoTypography.current.w500.copy(
                                    color = localColorsPalette.current.discountedPriceRed,
                                    fontSize = 12.sp
                            )
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        if (!discountedPriceInclTax.isNullOrBlank()){
                            Text(
                                text = discountedPriceInclTax.getPriceWithCurrency(),
                                style = DefactoTypography.current.w700.copy(
                                        color = localColorsPalette.current.discountedPriceRed,
                                        fontSize = 14.sp
                                )
                            )
                        }
                    }
                }
                else {
                    Text(
                        text = price.getPriceWithCurrency(),
                        style = DefactoTypography.current.w700.copy(
                                color = localColorsPalette.current.blackDefault,
                                fontSize = 14.sp
                        )
                    )
                }
            }

            // A positive discountRate shows three lines: the struck-through list price,
            // discountedPrice, and discountedPriceInclTax. The last two are shown as given, with
            // no parse or comparison against price.
            discountRate != null && discountRate > 0.0 -> {
                Column {
                    Text(
                        text = price.getPriceWithCurrency(),
                        style = DefactoTypography.current.w300.copy(
                                color = localColorsPalette.current.productDetailColorHeaderGray,
                                fontSize = 12.sp,
                                textDecoration = TextDecoration.LineThrough
                        )
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = discountedPrice.getPriceWithCurrency(),
                        style = TextStyle(
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                        )
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = discountedPriceInclTax.getPriceWithCurrency(),
                        style = TextStyle(
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
            else -> {
                // The discounted price is shown only when its text parses as a Double and is below
                // price. For example, price 100.0 with "79.99" shows both prices. "null", "120"
                // and "79,99" all fall to the single price, because no comma is replaced here.
                if (!discountedPrice.isNullOrBlank() && discountedPrice.toDoubleOrNull() != null && discountedPrice.toDouble() < price) {
                    Column {
                        Text(
                            text = price.getPriceWithCurrency(),
                            style = DefactoTypography.current.w300.copy(
                                    color = localColorsPalette.current.productDetailColorHeaderGray,
                                    fontSize = 10.sp,
                                    textDecoration = TextDecoration.LineThrough
                            )
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = discountedPrice.getPriceWithCurrency(),
                            style = DefactoTypography.current.w500.copy(
                                    color = localColorsPalette.current.blackDefault,
                                    fontSize = 14.sp
                            )
                        )
                    }
                }
                else {
                    Text(
                        text = price.getPriceWithCurrency(),
                        style = DefactoTypography.current.w500.copy(
                                color = localColorsPalette.current.blackDefault,
                                fontSize = 14.sp
                        )
                    )
                    // The 14dp spacer follows the single price only, not the two-line layouts
                    // above.
                    Spacer(modifier = Modifier.width(14.dp))
                }
            }
        }
    }
}

/**
 * Expanded price block. It parses both discount strings, takes the lowest of the three prices, and
 * shows a struck list price plus a coloured badge only when that lowest price is below price.
 */
@Composable
internal fun BottomProductDetailPriceContent(
    price: Double,
    discountedPrice: String?,
    discountedPriceInclTax: String?,
    modifier: Modifier = Modifier,
    campaignFutureBadgeVisible : Boolean = false
) {
    // The text "null" is rejected before parsing because callers pass toString() of nullable
    // values. A comma is swapped for a dot, so "79,99" becomes 79.99, and anything else that does
    // not parse becomes null.
    val discountedPriceDouble = discountedPrice
        ?.takeIf { it != "null" }
        ?.replace(",", ".")
        ?.toDoubleOrNull()

    val discountedPriceInclTaxDouble = discountedPriceInclTax
        ?.takeIf { it != "null" }
        ?.replace(",", ".")
        ?.toDoubleOrNull()


    // price is always a candidate, so displayedPrice is never above price. For example, price 100,
    // discounted 80 and tax-inclusive 75 give 75. A discount of 120 gives 100, which leads to the
    // plain single price.
    val candidates = listOfNotNull(price, discountedPriceDouble, discountedPriceInclTaxDouble)
    val displayedPrice = candidates.minOrNull() ?: price
    // Badge colours come from the region settings only when the campaign badge is enabled. A
    // disabled flag, a missing setting or a string toColorOrNull cannot read gives a transparent
    // background and black800 text.
    val campaignBadgeEnabled = ContentManager.isCampaignBadgeEnable()
    val campaignBadgeBgHex = if (campaignBadgeEnabled) {
        ContentManager.regionsSettingModel?.campaignBadgeBackgroundColor?.toColorOrNull()
    } else null
    val campaignBadgeBg = campaignBadgeBgHex ?: Color.Transparent
    val campaignBadgeTextHex = if (campaignBadgeEnabled) {
        ContentManager.regionsSettingModel?.campaignBadgeTextColor?.toColorOrNull()
    } else null
    val campaignBadgeText = campaignBadgeTextHex ?: localColorsPalette.current.black800

    Column(modifier = modifier) {
        when {
            campaignFutureBadgeVisible -> {
                // In the campaign-future case, a lower price shows a small struck-through list
                // price next to the lowest price inside the badge box.
                if (displayedPrice < price) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Text(
                            text = price.getPriceWithCurrency(),
                            style = DefactoTypography.current.w300.copy(
                                color = localColorsPalette.current.black500,
                                fontSize = 10.sp,
                                textDecoration = TextDecoration.LineThrough,
                                lineHeight = 10.sp
                            )
                        )
                        // The badge colour is applied to the box, which is padded 4dp by 1dp, and
                        // also to the text background, so the coloured area reaches past the
                        // glyphs.
                        Box(
                            modifier = Modifier
                                .background(campaignBadgeBg)
                                .padding(horizontal = 4.dp, vertical = 1.dp)
                        ) {
                            Text(
                                text = displayedPrice.getPriceWithCurrency(),
                                style = DefactoTypography.current.w500.copy(
                                    color = campaignBadgeText,
                                    fontSize = 14.sp,
                                    background = campaignBadgeBg,
                                    lineHeight = 14.sp
                                )
                            )
                        }
                    }
                } else {
                    // When nothing is cheaper than price, only the list price is shown, in
                    // black800 with no badge.
                    Text(
                        text = price.getPriceWithCurrency(),
                        style = DefactoTypography.current.w500.copy(
                            color = localColorsPalette.current.black800,
                            fontSize = 14.sp,
                            lineHeight = 14.sp
                        )
                    )
                }
            }
            else -> {
                // The same comparison and layout as the campaign-future branch: a struck list
                // price plus the badge when displayedPrice is below price.
                if (displayedPrice < price) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Text(
                            text = price.getPriceWithCurrency(),
                            style = DefactoTypography.current.w300.copy(
                                color = localColorsPalette.current.black500,
                                fontSize = 10.sp,
                                textDecoration = TextDecoration.LineThrough,
                                lineHeight = 10.sp
                            )
                        )
                        // The same badge box as above, coloured from campaignBadgeBg and padded
                        // 4dp by 1dp.
                        Box(
                            modifier = Modifier
                                .background(campaignBadgeBg)
                                .padding(horizontal = 4.dp, vertical = 1.dp)
                        ) {
                            Text(
                                text = displayedPrice.getPriceWithCurrency(),
                                style = DefactoTypography.current.w500.copy(
                                    color = campaignBadgeText,
                                    fontSize = 14.sp,
                                    background = campaignBadgeBg,
                                    lineHeight = 14.sp
                                )
                            )
                        }
                    }
                } else {
                    // With no lower price, a single black800 price is shown.
                    Text(
                        text = price.getPriceWithCurrency(),
                        style = DefactoTypography.current.w500.copy(
                            color = localColorsPalette.current.black800,
                            fontSize = 14.sp,
                            lineHeight = 14.sp
                        )
                    )
                }
            }
        }
    }

}

@Preview(showBackground = true)
@Composable
fun ProductDetailBottomBarPreview(){
    // The arguments are positional: inStock true, addDirectly false, showPrice false and a null
    // model. The preview therefore shows the like icon next to the in-stock button.
    ProductDetailBottomBar({ }, Modifier, true, false, ProductDetailState(), false, null)
}

/** A coupon chip of the bottom bar: the coupon texts on the badge background. */
@Composable
private fun ProductDetailBottomBarV2Item(couponTexts: List<String>) {
    Text(
        text = couponTexts.joinToString(" "),
        modifier = Modifier
            .padding(end = 8.dp)
            .background(localColorsPalette.current.gray50New)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        style = DefactoTypography.current.w500.copy(
            color = localColorsPalette.current.productDetailColorHeaderBlack,
            fontSize = 10.sp
        )
    )
}
