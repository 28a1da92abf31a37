/*
 * Builds the rows of the product list: the header (or the search result line), the quick filters,
 * the product count with the filter bar (pinned while the list scrolls up), loading placeholders,
 * the empty message, the product rows (pairs in grid mode, single cards otherwise) and the recently
 * visited footer. Each row composes the item body the tree keeps for it; rows appear in the order
 * they are added.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

@OptIn(ExperimentalFoundationApi::class, ExperimentalSharedTransitionApi::class)
internal fun LazyListScope.productListItems(
    searchQuery: String?,
    viewState: ProductListState,
    columnScope: ColumnScope,
    productList: List<List<ProductBanner>>,
    onTriggerEvent: (ProductListEvent) -> Unit,
    uiEvent: SharedFlow<ProductListEvent>,
    scrollDirectionUp: MutableState<Boolean>,
    productBanners: SnapshotStateList<ProductBanner>,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    coroutineScope: CoroutineScope,
    screenName: String,
    manager: FocusManager,
    controller: SoftwareKeyboardController?,
) {
    // The cards only record which positions were logged; the list is kept by the screen.
    @Suppress("UNCHECKED_CAST")
    val loggedItems = productBanners as SnapshotStateList<Any?>

    // A null query marks the plain listing and shows the header; a non-blank query shows the
    // search result line instead, and a blank one shows neither.
    if (searchQuery == null) {
        item { with(ProductListHeaderItem(viewState, onTriggerEvent)) { invoke() } }
    } else if (searchQuery.isNotBlank()) {
        item { with(SearchResultText(viewState, searchQuery)) { invoke() } }
    }

    item { with(QuickFilterSection(viewState, onTriggerEvent, uiEvent, searchQuery)) { invoke() } }

    if (viewState.hasShowProduct == true) {
        item { with(CountSection(viewState)) { invoke() } }
        // While scrolling up the bar sticks to the top, otherwise it scrolls with the list.
        if (scrollDirectionUp.value) {
            stickyHeader { with(StickyFilterHeader(viewState, onTriggerEvent)) { invoke(0) } }
        } else {
            item { with(FilterRowItem(viewState, onTriggerEvent)) { invoke() } }
        }
    }

    if (viewState.isFirstInitialLoading) {
        // Two placeholders stand in for products, shaped for grid or list mode.
        items(2) {
            if (viewState.isGridMode) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    ShimmerItem(Modifier.weight(1f).padding(end = 2.dp))
                    ShimmerItem(Modifier.weight(1f).padding(start = 2.dp))
                }
                Spacer(modifier = Modifier.height(16.dp))
            } else {
                ShimmerItem()
            }
        }
    } else if (viewState.totalProductCount == 0) {
        item { with(EmptyMessageItem(viewState)) { invoke() } }
    } else if (viewState.isGridMode) {
        val gridItemModifier = with(columnScope) { Modifier.weight(1f) }
            .fillMaxHeight(1f)
            .padding(bottom = 8.dp)
        val rows = GridProductItemContent(
            items = productList,
            loggedItems = loggedItems,
            searchQuery = searchQuery.orEmpty(),
            viewState = viewState,
            onTriggerEvent = onTriggerEvent,
            gridItemModifier = gridItemModifier,
            animatedVisibilityScope = animatedVisibilityScope,
            sharedTransitionScope = sharedTransitionScope,
            coroutineScope = coroutineScope,
            pdpListingName = screenName,
        )
        items(
            count = productList.size,
            key = { rowIndex ->
                val row = productList[rowIndex]
                "grid_row_${rowIndex}_${row.firstOrNull()?.productVariantIndex}_${row.getOrNull(1)?.productVariantIndex}"
            },
            contentType = { "grid_row_layout" }
        ) { rowIndex -> rows(this, rowIndex) }
    } else {
        val products = viewState.productList
        val cards = ProductBannerItemContent(
            items = products,
            viewState = viewState,
            onTriggerEvent = onTriggerEvent,
            animatedVisibilityScope = animatedVisibilityScope,
            sharedTransitionScope = sharedTransitionScope,
            loggedItems = loggedItems,
            searchQuery = searchQuery.orEmpty(),
            coroutineScope = coroutineScope,
            pdpListingName = screenName,
        )
        items(
            count = products.size,
            key = { index -> "single_${products[index].productVariantIndex}_$index" }
        ) { index -> cards(this, index) }
    }

    // The footer always closes the list.
    item { ProductListRecentlyVisitedContent(viewState, manager, controller, onTriggerEvent)(this) }
}

/**
 * Reports the typed search to the search analytics once the result list opens; a plain listing
 * (no or blank query) reports nothing.
 */
internal fun searchProducts(searchQuery: String?, onTriggerEvent: (ProductListEvent) -> Unit) {
    if (!searchQuery.isNullOrBlank()) {
        onTriggerEvent(ProductListEvent.SearchProductDetail(productLongCode = null, keyword = searchQuery))
    }
}
