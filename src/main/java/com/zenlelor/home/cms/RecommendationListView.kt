/*
 * Renders a horizontal row of recommended products with favorite hearts, and reports analytics for
 * them through the caller's event callback. RecommendationListView lays out the row, asks once for
 * favorite status, and wraps each card in a visibility modifier. That modifier logs an impression
 * the first time a position is seen within a scene and records it in a map the caller owns. A tap
 * launches a coroutine that first requests navigation to the detail screen and then sends the
 * selection events. The two private helpers turn a RecommendationItemModel into event payloads,
 * filling missing text with defaults and deriving a final price from the item's prices.
 */
package com.zenlelor.home.cms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.components.button.CircularIconWithProgress
import com.zenlelor.constants.UIConstants
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.toSafeDouble
import com.zenlelor.home.cms.model.RecommendationItemModel
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.navigation.NavSources
import com.zenlelor.safeClickable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * loggedItemsMap is shared state owned by the caller, keyed by sceneName with the zero-based
 * positions already logged. Because it is mutated here rather than copied, the caller must keep
 * the same map across recompositions for the once-per-position rule to hold.
 */
@Composable
fun RecommendationListView(
    list: List<RecommendationItemModel>,
    tabName: String,
    currency: String,
    onTriggerEvent: (HomeLandingEvent) -> Unit,
    sceneName: String,
    loggedItemsMap: MutableMap<String, List<Int>>,
    recommendationId: Int
) {
    val scope = rememberCoroutineScope()

    // The Unit key makes this run once when the row enters composition, not on each recomposition,
    // so favorite status is requested a single time per appearance.
    LaunchedEffect(Unit) {
        onTriggerEvent(HomeLandingEvent.CheckFavoriteStatus)
    }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The visibility check and the write share the sceneName key. Position 2 seen in scene "A"
        // is logged once, but it is logged again under scene "B". The list is replaced with a new
        // copy that has the index added, rather than being edited in place.
        itemsIndexed(list) { index, item ->
            RecommendationItemView(
                modifier = Modifier.isVisibleAlsoDo(
                    { !(loggedItemsMap.getOrDefault(sceneName, listOf()).contains(index)) },
                    {
                        val logList =
                            loggedItemsMap.getOrDefault(sceneName, listOf())
                                .toMutableList()
                        logList.add(index)
                        loggedItemsMap[sceneName] = logList

                        // The first Kotlin file on the call stack is reported as the screen class
                        val element = Thread.currentThread().stackTrace.firstOrNull {
                            // Only the file name is tested, so Java frames such as Thread's own
                            // are skipped. A frame with a null file name fails the == true check.
                            // No matching frame gives "Unknown".
                            it.fileName?.endsWith(".kt") == true
                        }
                        val className = element?.fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className")

                        scope.launch { sendRecommendationItemViewEvent(
                            item,
                            index,
                            tabName = tabName,
                            currencyName = currency,
                            className,
                            sceneName,
                            onTriggerEvent
                        ) }

                        Timber.d("ItemVisibleLog:: Home Recommendations sceneName: $sceneName index: $index loggedItems: ${
                            loggedItemsMap.getOrDefault(
                                sceneName,
                                listOf()
                            )
                        } product: ${item.productName}")
                    }
                ),
                model = item,
                onClick = {
                    scope.launch(Dispatchers.IO) {
                        // Navigation is requested before any analytics work, so the detail screen
                        // is asked for even if the later stack lookup or events take time.
                        onTriggerEvent(
                            HomeLandingEvent.NavigateNext(
                                NavSources.NavDetailScreen(item.productVariantIndex, "Home Screen")
                            )
                        )

                        // This runs inside a coroutine on an IO worker thread, so the stack
                        // searched belongs to that thread, not to the thread that handled the
                        // click.
                        val element = Thread.currentThread().stackTrace.firstOrNull {
                            it.fileName?.endsWith(".kt") == true
                        }
                        val className = element?.fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className")

                        // Sends the two selection events in the order defined in
                        // selectRecommendationItemViewEvent.
                        selectRecommendationItemViewEvent(
                            item,
                            index,
                            tabName = tabName,
                            currencyName = currency,
                            className,
                            sceneName,
                            recommendationId,
                            onTriggerEvent
                        )
                    }
                },
                onTriggerEvent = onTriggerEvent
            )
        }
    }
}

/**
 * The whole card is clickable through safeClickable, and the heart icon sits in the top-end corner
 * above the image.
 */
@Composable
private fun RecommendationItemView(
    modifier: Modifier = Modifier,
    model: RecommendationItemModel,
    onClick: () -> Unit,
    onTriggerEvent: (HomeLandingEvent) -> Unit
) {
    Box(
        modifier = modifier.safeClickable(
            onClick = onClick
        ), contentAlignment = Alignment.TopStart
    ) {
        // aspectRatio is width divided by height, so the 157dp width gives a height of about
        // 235.5dp.
        DefactoAsyncImage(
            modifier = Modifier
                .width(157.dp)
                .aspectRatio(UIConstants.PRODUCT_IMAGE_SCALE),
            model = model.productPicture,
            contentDescription = "Product Image",
            contentScale = ContentScale.FillHeight,
        )

        // The icon reflects model.isFavorite when composed. This view keeps no favorite state of
        // its own.
        val iconRes = if (model.isFavorite) {
            com.zenlelor.features.common.R.drawable.ic_heart_black_common
        } else {
            com.zenlelor.features.common.R.drawable.ic_heart_outlined_common
        }
        // inProgress is always false, so the heart never shows progress here. A click sends remove
        // or add based on the current flag and leaves the change to whoever handles the event.
        CircularIconWithProgress(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = 10.dp,
                    end = 10.dp
                ),
            iconResId = iconRes,
            contentDescription = "",
            isLoading = false,
            onClick = {
                if (model.isFavorite) {
                    onTriggerEvent(HomeLandingEvent.RemoveFavoriteClicked(model))
                } else {
                    onTriggerEvent(HomeLandingEvent.AddFavoriteClicked(model))
                }
            }
        )
    }
}

/**
 * Builds and sends one SendRecommendationsViewItemListOneEvent. Missing text fields become empty
 * strings, except color, which becomes "color".
 */
private suspend fun sendRecommendationItemViewEvent(
    item: RecommendationItemModel,
    index: Int,
    tabName: String,
    currencyName: String,
    screenClass: String,
    sceneName: String,
    onTriggerEvent: (HomeLandingEvent) -> Unit
) {
    val productLongCode = item.productLongCode ?: ""
    val productName = item.productName ?: ""
    val brandName = item.brandName ?: ""
    // Converts the zero-based list position to a one-based string, so index 0 is sent as "1".
    val index = (index + 1).toString()
    val categoryLv1Name = item.categoryLv1Name ?: ""
    val categoryLv2Name = item.categoryLv2Name ?: ""
    val categoryLv3Name = item.categoryLv3Name ?: ""
    val colorName = item.colorName ?: "color"
    val finalPrice = (FinalPriceCalculator.finalPrice(
            item.price,
            item.discountedPrice?.toDoubleOrNull().safeGet(),
            item.campaignDiscountedPrice
        )).safeGet()
    // The list name includes the tab, so tab "Women" gives "Home Screen-Recommendation-Women".
    onTriggerEvent(
        HomeLandingEvent.SendRecommendationsViewItemListOneEvent(
            "Home Screen",
            screenClass,
            productLongCode,
            productName,
            brandName,
            index,
            categoryLv1Name,
            categoryLv2Name,
            categoryLv3Name,
            colorName,
            finalPrice,
            "Home Screen-Recommendation-$tabName",
            "list_id",
            currencyName
        )
    )
}

/**
 * Sends SelectRecommendationItem first and SendRecommendationsSelectItemEvent second, both through
 * the same callback.
 */
private suspend fun selectRecommendationItemViewEvent(
    item: RecommendationItemModel,
    index: Int,
    tabName: String,
    currencyName: String,
    screenClass: String,
    sceneName: String,
    recomendationId: Int,
    onTriggerEvent: (HomeLandingEvent) -> Unit
) {
    // Computed once and reused as finalPrice and originalPrice in the first event and as the price
    // in the second.
    val finalPrice = (FinalPriceCalculator.finalPrice(
            item.price,
            item.discountedPrice?.toDoubleOrNull().safeGet(),
            item.campaignDiscountedPrice
        )).safeGet()

    val skuId = item.productLongCode ?: ""
    val productName = item.productName ?: ""
    val categoryList =
        if (!(item.breadCrumb.isNullOrBlank())) item.breadCrumb?.split("/") ?: listOf() else listOf()
    val imageUrl = item.productPicture ?: ""
    val buyBoxType = item.colorName ?: ""
    val formattedPrice = (item.discountedPrice?.toDoubleOrNull()).safeGet()
    val originalPrice = finalPrice
    val sellerId =  (item.campaignDiscountedPrice.toSafeDouble()).safeGet()
    onTriggerEvent(
        HomeLandingEvent.SelectRecommendationItem(
            skuId,
            productName,
            categoryList,
            imageUrl,
            finalPrice,
            currencyName,
            originalPrice,
            buyBoxType,
            formattedPrice,
            sellerId,
            recomendationId
        )
    )

    // This shadows the parameter with a one-based string, so position 4 is sent as "5".
    val index = (index + 1).toString()
    val categoryLv1Name = item.categoryLv1Name ?: ""
    val categoryLv2Name = item.categoryLv2Name ?: ""
    val categoryLv3Name = item.categoryLv3Name ?: ""
    // When colorName is null, the first event's buyBoxType was "" while this event sends "color".
    val colorName = item.colorName ?: "color"
    onTriggerEvent(
        HomeLandingEvent.SendRecommendationsSelectItemEvent(
            "Home Screen",
            screenClass,
            skuId,
            productName,
            "examplebrand",
            index,
            categoryLv1Name,
            categoryLv2Name,
            categoryLv3Name,
            colorName,
            finalPrice,
            "Home Screen-Recommendation-$tabName",
            "list_id",
            currencyName
        )
    )
}
