/*
 * Renders a titled horizontal carousel of recommended products on the product detail screen and
 * reports analytics for it. SimilarProductsRow lays out one SimilarProductItem per ProductBanner
 * and wires each card's basket, favorite and tap callbacks back to the caller with the item's
 * productVariantIndex and list position. When a card is reported visible, or is tapped, the row
 * builds ProductDetailEvent objects through the private event helpers and hands them to
 * onTriggerEvent. SimilarProductPriceContent chooses between a plain price and a discounted price
 * shown above the struck-through original. The caller owns loggedItemsMap, and that map is what
 * keeps view events from repeating for the same scene.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.components.button.CircularIconWithProgress
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.toSafeDouble
import com.zenlelor.features.product.R
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

import com.zenlelor.features.common.R as CommonR

/**
 * Shows the title, a 12dp gap and a lazily composed row of cards spaced 2dp apart; card callbacks
 * carry the item's productVariantIndex and its zero-based index in list. loggedItemsMap is keyed
 * by sceneName and holds the indices already reported as viewed, so the caller must keep the same
 * map across recompositions for each index to be reported once.
 */
@Suppress("FunctionName")
@Composable
fun SimilarProductsRow(
    modifier: Modifier = Modifier,
    title: String,
    list: List<ProductBanner> = emptyList(),
    onBasketClick: (String, Int) -> Unit,
    onFavoriteClick: (ProductBanner) -> Unit,
    onItemClick: (String) -> Unit,
    currency: String,
    carouselPosition: Int,
    sceneName: String,
    loggedItemsMap: MutableMap<String, List<Int>>,
    recommendationId: Int,
    parentProductLongCode: String? = null,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
) {
    // Scope tied to this composable; tap handling launches into it, so work still running is
    // cancelled when the row leaves composition.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(localColorsPalette.current.gray50New)
            .padding(vertical = 12.dp)
    ) {
        Text(
            text = title,
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.darkGray,
                fontSize = 12.sp,
            )
        )
        Spacer(Modifier.height(12.dp))
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // The check given as otherwise is true only while index is missing from the scene's
            // logged list, and the dodo action records index by storing a new list with it
            // appended, so the stored list may be read-only. Example: map {"pdp": [0, 1]}, card 2
            // reported visible, map becomes {"pdp": [0, 1, 2]}, after which the check for card 2
            // is false.
            itemsIndexed(items = list) { index, item ->
                SimilarProductItem(
                    modifier = Modifier.isVisibleAlsoDo(
                        isVisible = {
                            !loggedItemsMap.getOrDefault(sceneName, mutableListOf()).contains(index)
                        },
                        onVisible = {
                            loggedItemsMap[sceneName] = loggedItemsMap.getOrDefault(sceneName, emptyList())
                                .toMutableList()
                                .also { it.add(index) }
                            // Screen class is the first Kotlin source file found on the current stack
                            val screenClass = Thread.currentThread().stackTrace
                                .firstOrNull { it.fileName?.endsWith(".kt") == true }
                                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                            Timber.d("ClassNameLog:: className: $screenClass")
                            sendRecommendationItemViewEvent(
                                item = item,
                                index = index,
                                tabName = title,
                                currencyName = currency,
                                page = carouselPosition,
                                screenClass = screenClass,
                                sceneName = sceneName,
                                onTriggerEvent = onTriggerEvent
                            )
                            Timber.d("ItemVisibleLog:: ProductDetail Recommendations index: $index loggedItems: ${loggedItemsMap.getOrDefault(sceneName, emptyList())} product: ${item.header}")
                        }
                    ),
                    item = item,
                    onBasketClick = {
                        onBasketClick(item.productVariantIndex, index)
                    },
                    onFavoriteClick = {
                        onFavoriteClick(item)
                    },
                    onClick = {
                        coroutineScope.launch {
                            // The navigation callback runs first, then the screen class is read
                            // from this coroutine's own stack and the selection events are sent,
                            // all on the main thread.
                            onItemClick(item.productVariantIndex)
                            // Same lookup as for the view event: the first stack frame whose file
                            // name ends in ".kt", minus the suffix, with "Unknown" when that
                            // frame has no file name or no frame matches.
                            val screenClass = Thread.currentThread().stackTrace
                                .firstOrNull { it.fileName?.endsWith(".kt") == true }
                                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                            Timber.d("ClassNameLog:: className: $screenClass")
                            // Sends the two selection events in a fixed order; see
                            // selectRecommendationItemViewEvent.
                            selectRecommendationItemViewEvent(
                                item = item,
                                index = index,
                                tabName = title,
                                currencyName = currency,
                                page = carouselPosition,
                                screenClass = screenClass,
                                sceneName = sceneName,
                                recommendationId = recommendationId,
                                parentProductLongCode = parentProductLongCode.safeGet(),
                                onTriggerEvent = onTriggerEvent,
                            )
                        }

                    }
                )
            }
        }
    }
}

/**
 * One product card: the image with favorite and add-to-basket buttons overlaid, then the price
 * block, with the whole column clickable through onClick.
 */
@Composable
fun SimilarProductItem(
    modifier: Modifier = Modifier,
    item: ProductBanner,
    onBasketClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onClick: () -> Unit
) {
    // Basket spinner flag, remembered per card so each card's spinner is independent.
    val isAddBasketLoading = remember {
        mutableStateOf(value = false)
    }
    // Keyed on the flag: setting it true starts a 300ms timer that clears it, and a change of key
    // cancels the previous run. The spinner therefore shows for a fixed 300ms after a tap, whether
    // or not onBasketClick has finished its work.
    LaunchedEffect(isAddBasketLoading.value) {
        if (isAddBasketLoading.value) {
            delay(300)
            isAddBasketLoading.value = false
        }
    }

    val screenWidth = LocalConfiguration.current.screenWidthDp
    // The image takes 32% of the screen width. Example: a 360dp screen gives 115.2dp, and
    // aspectRatio 0.64 then makes the image 180dp tall.
    val imageWidth = screenWidth.dp * 0.32f

    Column(modifier = modifier.safeClickable { onClick() }) {
        Box(contentAlignment = Alignment.TopStart) {
            // Only the first image name is used; with no images imageName is null.
            DefactoAsyncImage(
                modifier = Modifier
                    .width(imageWidth)
                    .aspectRatio(0.64f),
                model = item.imageContent.firstOrNull()?.imageName,
                contentDescription = "Product Image",
            )

            // The heart icon follows item.isFavorite as passed in and never shows a spinner, since
            // isLoading is fixed to false; a changed favorite state only shows once a new item
            // arrives.
            CircularIconWithProgress(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 8.dp),
                iconResId = if (item.isFavorite) {
                    CommonR.drawable.ic_heart_black_common
                } else {
                    CommonR.drawable.ic_heart_outlined_common
                },
                contentDescription = stringResource(id = R.string.desc_favorite),
                isLoading = false,
                onClick = onFavoriteClick
            )
            // The spinner flag is set before onBasketClick runs, so the loading state appears on
            // the same tap.
            CircularIconWithProgress(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 8.dp, bottom = 8.dp),
                iconResId = CommonR.drawable.ic_add_basket,
                contentDescription = stringResource(id = R.string.desc_basket),
                onClick = {
                    isAddBasketLoading.value = true
                    onBasketClick()
                },
                isLoading = isAddBasketLoading.value,
                iconSize = 20.dp
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        SimilarProductPriceContent(
            price = item.price,
            discountedPrice = item.discountedPrice.orEmpty(),
            campaignDiscountedPrice = item.campaignDiscountedPrice.orEmpty(),
            modifier = Modifier
                .padding(horizontal = 6.dp)
                .height(40.dp)
        )
    }
}

/**
 * A discount counts only when it parses, is above zero and is below price.
 */
@Composable
fun SimilarProductPriceContent(
    price: Double,
    discountedPrice: String?,
    campaignDiscountedPrice: String?,
    modifier: Modifier = Modifier,
) {
    // Commas become dots before parsing, so "79,90" reads as 79.9; anything non-numeric becomes
    // null.
    val campaignDiscountedPriceDouble = campaignDiscountedPrice?.replace(",", ".")?.toDoubleOrNull()
    val discountedPriceDouble = discountedPrice?.replace(",", ".")?.toDoubleOrNull()
    Column(modifier = modifier) {
        // Example: price 100.0, campaign null, discounted "79,90" gives 79.9, which qualifies, so
        // 79.9 is shown bold with 100.0 struck through below it. With discounted "120" nothing
        // qualifies and only 100.0 is shown.
        if ((campaignDiscountedPriceDouble != null && campaignDiscountedPriceDouble > 0.0 && campaignDiscountedPriceDouble < price)
            || (discountedPriceDouble != null && discountedPriceDouble > 0.0 && discountedPriceDouble < price)
        ) {
            // The campaign price takes precedence whenever it qualifies, otherwise the plain
            // discounted price is shown.
            Text(
                text = campaignDiscountedPriceDouble?.takeIf { it > 0.0 && it < price }?.getPriceWithCurrency()
                    ?: discountedPriceDouble.getPriceWithCurrency(),
                style = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 14.sp,
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The original price, greyed and struck through, sits below the discounted one.
            Text(
                text = price.getPriceWithCurrency(),
                style = DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.mediumGray,
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.LineThrough
                )
            )
        } else {
            // No usable discount, so only the list price is shown, in the primary style.
            Text(
                text =  price.getPriceWithCurrency(),
                style = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 14.sp,
                )
            )
        }
    }
}

/**
 * Builds one view-list event for a card that became visible. itemListPosition is one-based, so
 * index 0 is reported as "1"; a missing color is sent as the literal "color", and the price comes
 * from FinalPriceCalculator using the banner's price and both discount values.
 */
private suspend fun sendRecommendationItemViewEvent(
    item: ProductBanner,
    index: Int,
    tabName: String,
    currencyName: String,
    page: Int,
    screenClass: String,
    sceneName: String,
    onTriggerEvent: (ProductDetailEvent) -> Unit
) {
    onTriggerEvent(
        ProductDetailEvent.SendRecommendationsViewItemListOneEvent(
            screenName = "Product Screen",
            screenClass = screenClass,
            itemId = item.productLongCode.orEmpty(),
            itemName = item.header,
            itemBrand = item.brand.orEmpty(),
            itemIndex =  (index + 1).toString(),
            itemCategory1 = item.catlv1name.orEmpty(),
            itemCategory2 = item.catlv2name.orEmpty(),
            itemCategory3 = item.catlv3name.orEmpty(),
            itemVariant = item.color ?: "color",
            itemPrice = FinalPriceCalculator.finalPrice(
                item.price,
                item.discountedPrice.toSafeDouble().safeGet(),
                item.campaignDiscountedPrice
            ).safeGet(),
            itemListName = "Product Screen-Recommendation-$tabName",
            itemListId = "list_id",
            currency = currencyName,
        )
    )
}

/**
 * Sends the events for a tapped card: first SelectRecommendationItem, then the
 * SendRecommendationsSelectItemEvent list event, both through onTriggerEvent in that order.
 */
private suspend fun selectRecommendationItemViewEvent(
    item: ProductBanner,
    index: Int,
    tabName: String,
    currencyName: String,
    page: Int,
    screenClass: String,
    sceneName: String,
    recommendationId: Int,
    parentProductLongCode: String? = null,
    onTriggerEvent: (ProductDetailEvent) -> Unit
) {
    // Computed once and reused as both price and finalPrice in the first event and as itemPrice in
    // the second, so all three report the same number.
    val itemPrice = FinalPriceCalculator.finalPrice(
        item.price,
        item.discountedPrice.toSafeDouble().safeGet(),
        item.campaignDiscountedPrice,
    ).safeGet()

    // category is the three level names in order, with missing levels as empty strings; imageUrl
    // is the first image's name, or empty when there is none.
    onTriggerEvent(
        ProductDetailEvent.SelectRecommendationItem(
            productID = item.productLongCode.orEmpty(),
            productName = item.header,
            taxonomy = listOf(
                item.catlv1name.orEmpty(),
                item.catlv2name.orEmpty(),
                item.catlv3name.orEmpty()
            ),
            imageURL = item.imageContent.firstOrNull()?.imageName.orEmpty(),
            price = itemPrice,
            currency = currencyName,
            finalPrice = itemPrice,
            productVariantColorName = item.color.orEmpty(),
            discountedPrice = item.discountedPrice.toSafeDouble().safeGet(),
            campaignPrice = item.campaignDiscountedPrice.toSafeDouble().safeGet(),
            recommendationId = recommendationId
        )
    )

    // Mirrors the view event's fields (one-based position, the "color" fallback, and eventCategory
    // built from "Product Screen-Recommendation-" plus the tab title), but carries the shared
    // itemPrice.
    onTriggerEvent(
        ProductDetailEvent.SendRecommendationsSelectItemEvent(
            screenName = "Product Screen",
            screenClass = screenClass,
            itemId1 = item.productLongCode.orEmpty(),
            itemName1 = item.header,
            itemBrand1 = item.brand.orEmpty(),
            itemIndex1 = (index + 1).toString(),
            itemCategory1 = item.catlv1name.orEmpty(),
            itemCategory2 = item.catlv2name.orEmpty(),
            itemCategory3 = item.catlv3name.orEmpty(),
            itemVariant1 = item.color ?: "color",
            itemPrice1 = itemPrice,
            itemListName = "Product Screen-Recommendation-$tabName",
            itemListId = "list_id",
            currency = currencyName,
        )
    )
}
