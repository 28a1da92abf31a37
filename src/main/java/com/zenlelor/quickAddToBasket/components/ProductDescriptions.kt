/*
 * Renders a product summary block: the name and rating on top, then a price row, optional stamp
 * badge texts and up to two Kaspi rows. ProductDescriptions builds the block and hands the price
 * to ProductListPriceContent and each Kaspi entry to KaspiContent. QuickAddToBasketPriceContent is
 * a separate price row with campaign and discount branches. Both price rows write into the
 * caller-owned priceIsVisible state from a layout callback on every placement, so the caller
 * learns whether the row's bottom edge lies within a fixed 76dp from the top of the window.
 */
package com.zenlelor.quickAddToBasket.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import com.zenlelor.DefactoTypography
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.components.RatingView
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.toSafeDouble
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.model.KaspiModel
import com.zenlelor.model.ProductDetailPriceModel
import com.zenlelor.model.StampImageV2CbUiModel
import com.zenlelor.quickAddToBasket.model.ProductDescriptionsUiModel
import com.zenlelor.theme.LocalColorsPalette

/**
 * Lays the block out from top to bottom. Only the rating row reacts to onClick, and priceIsVisible
 * is passed straight through so that the price row below updates it.
 */
@Composable
fun ProductDescriptions(
    productDetailData: ProductDescriptionsUiModel,
    onClick: () -> Unit = {},
    model: ProductDetailPriceModel?,
    kaspiModels: List<KaspiModel>?,
    priceIsVisible: MutableState<Boolean>,
    stampImages: List<StampImageV2CbUiModel>? = null,
) {
    val colors = LocalColorsPalette.current
    // A badge text is kept only when the stamp's first position is flagged as a template and its
    // couponBadgeText is not blank. Stamps with no positions or a false or null flag are dropped,
    // and the result is null when stampImages is null.
    val stampTexts = stampImages?.mapNotNull {
        val stampImagePosition = it?.stampImagePositions?.firstOrNull()
        if (stampImagePosition?.isTemplate == true) {
            it?.couponBadgeText?.takeIf { it.isNotBlank() }
        } else {
            null
        }

    }?.filter { it.isNotBlank() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.gray50New)
            .border(1.dp, color = colors.productDetailComponentBorder)
            .padding(horizontal = 8.dp, vertical = 12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) lets the name take whatever width the 40dp gap and the rating row leave.
            // Long names wrap to two lines and then end in an ellipsis, and a null name shows as
            // empty after trimming.
            Text(
                modifier = Modifier.weight(1f),
                text = productDetailData.productName.orEmpty().trim(),
                style = DefactoTypography.current.w300.copy(
                    color = colors.productDetailColorHeaderBlack,
                    fontSize = 12.sp,
                ),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(Modifier.width(40.dp))
            Row(
                modifier = Modifier.safeClickable(onClick = onClick),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A missing rating shows as 0.0 with a review count of 0. The count is narrowed
                // with toInt before display.
                RatingView(
                    rating = productDetailData.productDetailRating?.averageRating ?: 0.0,
                    countStyle = DefactoTypography.current.w400.copy(
                        color = colors.productDetailColorHeaderGray,
                        fontSize = 10.sp
                    ),
                    reviewCount = productDetailData.productDetailRating?.totalReviewCount?.toInt() ?: 0,
                )
                Spacer(Modifier.width(2.dp))
                Image(
                    modifier = Modifier
                        .rtl()
                        .padding(top = 1.dp),
                    imageVector = ImageVector.vectorResource(R.drawable.ic_product_arrow_right),
                    contentDescription = ""
                )
            }
        }
        Spacer(Modifier.height(4.dp))
        ProductListPriceContent(model = model, priceIsVisible = priceIsVisible)

        if (stampTexts.isNullOrEmpty().not()) {
            Spacer(Modifier.height(12.dp))
            LazyRow {
                itemsIndexed(stampTexts.orEmpty()) { index, item ->
                }
            }
        }

        // getOrNull keeps a null list or a list with too few entries from throwing. Only the first
        // two entries are ever shown, and the second gets an extra 4dp gap after it.
        if (kaspiModels?.getOrNull(0) != null) {
            Spacer(Modifier.height(4.dp))
            KaspiContent(kaspiModels[0])
        }

        if (kaspiModels?.getOrNull(1) != null) {
            Spacer(Modifier.height(4.dp))
            KaspiContent(kaspiModels[1])
            Spacer(Modifier.height(4.dp))
        }
    }
}

@Composable
fun ProductListPriceContent(
    modifier: Modifier = Modifier,
    model: ProductDetailPriceModel?,
    priceIsVisible: MutableState<Boolean>
) {
    // Commas become dots before parsing, so "199,99" reads as 199.99. A missing or unparsable
    // normal price becomes 0.0.
    val normalPrice = model?.normalPrice?.replace(",", ".")?.toDoubleOrNull() ?: 0.0
    val discountedPrice = model?.discountedPrice
    // Falls back to the discounted price when there is no campaign price
    val campaignPrice = model?.campaignPrice?.takeIf { it.isNotBlank() } ?: discountedPrice
    // Converts 76dp to pixels with the current density so it can be compared with window bounds,
    // which are in pixels. At density 2.0 this is 152px.
    val expectedStickyOffsetPx = with(LocalDensity.current) {
        76.dp.toPx()
    }
    val colors = LocalColorsPalette.current

    // Runs after every placement, so priceIsVisible follows the row as it moves. Since top plus
    // height equals bottom, the test reduces to bottom > offset: with a 152px offset, a row
    // spanning 200 to 240 sets false and one spanning 100 to 140 sets true.
    Row(
        modifier = modifier.onGloballyPositioned { coordinates ->
            val bounds = coordinates.boundsInWindow()
            // Hidden only while a non-empty price row ends below the sticky offset
            priceIsVisible.value = !(bounds.top + (bounds.bottom - bounds.top) > expectedStickyOffsetPx &&
                    bounds.top < bounds.bottom)
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The struck-through layout appears only when the campaign price parses, again after the
        // comma-to-dot swap, and is strictly lower than the normal price. For example, normal
        // 199.99 with campaign 149.99 shows both, while an equal, higher or unparsable campaign
        // price falls to the else branch. With the normal price missing (0.0), no positive
        // campaign price qualifies.
        if (campaignPrice.isNullOrBlank().not() && campaignPrice.toSafeDouble()
                ?.let { it < normalPrice } == true
        ) {
            Text(
                text = normalPrice.getPriceWithCurrency(),
                style = DefactoTypography.current.w300.copy(
                    color = colors.black500,
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.LineThrough,
                    lineHeight = 12.sp,
                    )
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = campaignPrice.getPriceWithCurrency(),
                style = DefactoTypography.current.w500.copy(
                    color = colors.black800,
                    fontSize = 14.sp,
                    lineHeight = 14.sp
                )
            )
        } else {
            Text(
                text = normalPrice.getPriceWithCurrency(),
                style = DefactoTypography.current.w500.copy(
                    color = colors.black800,
                    fontSize = 14.sp,
                    lineHeight = 14.sp
                )
            )
        }
    }
}

/**
 * Picks one of three layouts in order: the campaign price, then the discounted price, then the
 * plain normal price. The struck-through price uses the color parameter, which defaults to the
 * palette's gray200.
 */
@Composable
fun QuickAddToBasketPriceContent(
    modifier: Modifier = Modifier,
    model: ProductDetailPriceModel?,
    color: Color = LocalColorsPalette.current.gray200,
    priceIsVisible: MutableState<Boolean>
) {
    val expectedStickyOffsetPx = with(LocalDensity.current) {
        76.dp.toPx()
    }
    val normalPrice = model?.normalPrice
    val discountedPrice = model?.discountedPrice
    val campaignPrice = model?.campaignPrice
    val campaignName = model?.campaignName
    val colors = LocalColorsPalette.current

    Row(
        modifier = modifier.onGloballyPositioned { coordinates ->
            val bounds = coordinates.boundsInWindow()
            // Hidden only while a non-empty price row ends below the sticky offset
            priceIsVisible.value = !(bounds.top + (bounds.bottom - bounds.top) > expectedStickyOffsetPx &&
                    bounds.top < bounds.bottom)
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The campaign branch needs a non-blank campaign price below the normal price. For
        // example, campaign "80" with normal "100" gives 80.0 < 100.0, showing the struck 100, the
        // campaign name if any, then 80. With the normal price missing, 80.0 < 0.0 fails and the
        // discounted check runs next.
        if (campaignPrice.isNullOrBlank().not() && campaignPrice.toSafeDouble()
                ?.let { it < (normalPrice.toSafeDouble() ?: 0.0) } == true
        ) {
            Text(
                text = normalPrice.getPriceWithCurrency(),
                style = DefactoTypography.current.w300.copy(
                    color = color,
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.LineThrough,

                    )
            )
            Spacer(Modifier.width(4.dp))
            // The campaign name sits between the struck price and the campaign price, with its own
            // 4dp gap, and appears only when it is non-empty.
            if (campaignName.isNullOrEmpty().not()) {
                Text(
                    text = campaignName.orEmpty(),
                    style = DefactoTypography.current.w500.copy(
                        color = colors.discountedPriceRed,
                        fontSize = 14.sp
                    )
                )

                Spacer(Modifier.width(4.dp))
            }
            Text(
                text = campaignPrice.getPriceWithCurrency(),
                style = DefactoTypography.current.w500.copy(
                    color = colors.discountedPriceRed,
                    fontSize = 14.sp
                )
            )
        } else if (discountedPrice.isNullOrBlank()
                .not() && discountedPrice.toSafeDouble()
                ?.let { it < (normalPrice.toSafeDouble() ?: 0.0) } == true
        ) {
            // Reached only when the campaign branch fails, and applies the same rule to the
            // discounted price. For example, discounted "60" with normal "100" shows the struck
            // 100 followed by 60 in red.
            Text(
                text = normalPrice.getPriceWithCurrency(),
                style = DefactoTypography.current.w300.copy(
                    color = color,
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.LineThrough,

                    )
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = discountedPrice.getPriceWithCurrency(),
                style = DefactoTypography.current.w500.copy(
                    color = colors.discountedPriceRed,
                    fontSize = 14.sp
                )
            )
        } else {
            // This fallback also covers a missing normal price, which is then passed to
            // getPriceWithCurrency as null.
            Text(
                text = normalPrice.getPriceWithCurrency(),
                style = DefactoTypography.current.w500.copy(
                    color = colors.blackDefault,
                    fontSize = 14.sp
                )
            )
        }
    }
}

/**
 * Shows one Kaspi entry as its text followed by a 16dp icon loaded from kaspiModel.icon.
 */
@Composable
fun KaspiContent(kaspiModel: KaspiModel) {

    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = kaspiModel.text.safeGet(),
            style = DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.textDefaultBlack,
                fontSize = 12.sp
            )
        )

        Spacer(Modifier.width(8.dp))

        val context = LocalContext.current
        // Network, disk and memory caching are all enabled for the icon request, so a repeated
        // icon can be served without downloading it again.
        val imageRequest = ImageRequest.Builder(context)
            .data(kaspiModel.icon)
            .networkCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()

        // A white placeholder fills the slot until the image loads. FillBounds stretches the icon
        // to exactly 16 by 16dp regardless of its aspect ratio.
        AsyncImage(
            model = imageRequest,
            placeholder = ColorPainter(Color.White),
            contentDescription = "First Kaspi Module Image",
            modifier = Modifier.size(16.dp),
            contentScale = ContentScale.FillBounds

        )
    }
}
