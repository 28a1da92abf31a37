/*
 * Renders one banner entry of the product list, with one ProductBanner per position, through
 * ProductListContent. A single modifier chain gives it a position test tag, a page log event on
 * visibility tracked in loggedItems, an 8dp bottom gap, and a tap handler that sends a banner log
 * event and then a navigation event.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp

import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.safeClickable
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProductBannerItemContent(
    private val items: List<ProductBanner>,
    private val viewState: ProductListState,
    private val onTriggerEvent: ((ProductListEvent) -> Unit),
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val sharedTransitionScope: SharedTransitionScope,
    private val loggedItems: SnapshotStateList<Any?>,
    private val searchQuery: String,
    private val coroutineScope: CoroutineScope,
    private val pdpListingName: String,
) {
    /**
     * position indexes items directly, one banner per position, and an index past its end throws.
     */
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        position: Int
    ) {
        val pageItem = items[position]
        // Modifier order matters here: padding comes before safeClickable, so the 8dp bottom gap
        // lies outside the tap area.
        val rowItemModifier = Modifier
            .semantics {
                testTag = "${InTech.ProductList.PAGER_IMAGE_POSITION} $position"
            }
            .isVisibleAlsoDo(onVisible = {
                loggedItems.add(position)
            }, isVisible = {
                if (!loggedItems.contains(position)) {
                    // A single card is reported as a one-item list view at its own position.
                    coroutineScope.launch {
                        sendItemViewEvent(
                            item1 = pageItem,
                            index = position,
                            currencyName = viewState.currencyName.orEmpty(),
                            screenClass = "ProductListScreen",
                            searchQuery = searchQuery,
                            subCategoryIndex = viewState.subCategoryIndex,
                            totalProductCount = viewState.totalProductCount,
                            itemListName = pdpListingName,
                            onTriggerEvent = onTriggerEvent
                        )
                    }
                }
                // The check passes on every visible frame; onVisible then records the position.
                true
            })
            .padding(bottom = 8.dp)
            .safeClickable(onClick = {
                viewState.run {
                    // Both events run in order in one coroutine, so the select-item event is sent
                    // before navigation starts.
                    coroutineScope.launch {
                        selectItemViewEvent(
                            item = pageItem,
                            index = position,
                            currencyName = currencyName.orEmpty(),
                            screenClass = "ProductListScreen",
                            screenName = screenNameText.ifEmpty { "PLP" },
                            subCategoryIndex = subCategoryIndex ?: 0,
                            searchQuery = searchQuery,
                            onTriggerEvent = onTriggerEvent
                        )
                        onTriggerEvent.invoke(
                            ProductListEvent.NavigateNext(
                                NavSources.NavDetailScreen(
                                    productVariantIndex = pageItem.productVariantIndex.orEmpty(),
                                    listingName = pdpListingName,
                                    referrerItemListName = referrerItemListName,
                                    listingId = subCategoryIndex?.toString(),
                                    searchQuery = searchQuery
                                )
                            )
                        )
                    }
                }
            })
        // Only position 0 gets the placeholder colour, and the animation index is the raw
        // position.
        ProductListContent(
            item = pageItem,
            modifier = rowItemModifier,
            onProductListEvent = onTriggerEvent,
            animatedVisibilityScope = animatedVisibilityScope,
            sharedTransitionScope = sharedTransitionScope,
            isFirst = position == 0,
            isFirstTimeEnabled = viewState.isFirstTimeAnimation
        )
    }
}
