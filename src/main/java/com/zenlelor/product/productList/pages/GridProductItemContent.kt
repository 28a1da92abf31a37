/*
 * Renders one row of a two-column product grid from items, with each row holding up to two
 * products. The row sends a page log event when it becomes visible, tracked in loggedItems, and
 * each cell sends a detail log event and then a navigation event when tapped. Cell padding, test
 * tags and the placeholder flag all come from the row position and the column index.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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

class GridProductItemContent(
    private val items: List<List<ProductBanner>>,
    private val loggedItems: SnapshotStateList<Any?>,
    private val searchQuery: String,
    private val viewState: ProductListState,
    private val onTriggerEvent: ((ProductListEvent) -> Unit),
    private val gridItemModifier: Modifier,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val sharedTransitionScope: SharedTransitionScope,
    private val coroutineScope: CoroutineScope,
    private val pdpListingName: String,
) {
    /**
     * The lazy list calls this for each row position, and position must be a valid index into
     * items or the lookup throws.
     */
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        position: Int
    ) {
        val productList = items[position]
        // The contains check on loggedItems reads the positions that onVisible adds, so once a row
        // position is stored, the page log event for that row is not sent again.
        Row(modifier = Modifier.fillMaxWidth().isVisibleAlsoDo(onVisible = {
            loggedItems.add(position)
        }, isVisible = {
            if (!loggedItems.contains(position)) {
                // The row's pair is reported as one item-list view, the first product at
                // position * 2.
                coroutineScope.launch {
                    sendItemViewEvent(
                        item1 = productList.first(),
                        item2 = productList.getOrNull(1),
                        index = position * 2,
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
        })) {

            // Index 0 is the left cell and any other index is the right cell; for row 3, the right
            // cell gets productPosition 3 * 2 + 1 = 7.
            productList.forEachIndexed { index, item ->
                // Position of the product in the two-column grid
                val productPosition = position * 2 + if (index == 0) 0 else 1
                // Outer edges get no padding and inner edges get 2dp each, so the two cells sit
                // 4dp apart.
                val rowItemModifier = gridItemModifier
                    .then(
                        Modifier.padding(
                            start = if (index == 0) 0.dp else 2.dp,
                            end = if (index == 1) 0.dp else 2.dp
                        )
                    )
                    .safeClickable(onClick = {
                        viewState.run {
                            // Both events go out from one coroutine in order, so the select-item
                            // event is sent before navigation starts.
                            coroutineScope.launch {
                                selectItemViewEvent(
                                    item = item,
                                    index = productPosition,
                                    currencyName = currencyName.orEmpty(),
                                    screenClass = "ProductListScreen",
                                    screenName = screenNameText.ifEmpty { "PLP" },
                                    subCategoryIndex = subCategoryIndex ?: 0,
                                    searchQuery = searchQuery,
                                    onTriggerEvent = onTriggerEvent
                                )
                                onTriggerEvent(
                                    ProductListEvent.NavigateNext(
                                        NavSources.NavDetailScreen(
                                            productVariantIndex = item.productVariantIndex.orEmpty(),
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
                    .semantics {
                        testTag = "${InTech.ProductList.GRID_ROW_ITEM_POSITION} $productPosition"
                    }
                // The placeholder colour is set only for the very first product, at row 0, column
                // 0.
                ProductListContent(
                    item = item,
                    modifier = rowItemModifier,
                    onProductListEvent = onTriggerEvent,
                    animatedVisibilityScope = animatedVisibilityScope,
                    sharedTransitionScope = sharedTransitionScope,
                    isFirst = position == 0 && index == 0,
                    isFirstTimeEnabled = viewState.isFirstTimeAnimation
                )
                // Fills the empty second column of the last row when the product count is odd
                if (viewState.productList.size % 2 != 0 && viewState.productList.size - 1 == position * 2) {
                    // With 5 products, row 2 starts at product 4 = 5 - 1, so this spacer takes the
                    // free right half.
                    Spacer(modifier = Modifier.weight(1f))
                }

            }
        }

    }
}
