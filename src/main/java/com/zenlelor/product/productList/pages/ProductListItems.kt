/*
 * Rows of the product list that buildProductListItems adds: the header (or the search result
 * line), the quick filters, the product count with the filter bar (sticky or scrolling), the
 * loading placeholders, the empty message, the product rows (pairs in grid mode, single cards
 * otherwise) and the recently visited footer. Each row composes the item body the tree keeps for
 * it.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

@Composable
internal fun LazyItemScope.ProductListItemHeader(viewModel: ProductListState, action: (ProductListEvent) -> Unit) {
    with(ProductListHeaderItem(viewModel, action)) { invoke() }
}

@Composable
internal fun LazyItemScope.ProductListItemSearch(viewModel: ProductListState, textState: String) {
    with(SearchResultText(viewModel, textState)) { invoke() }
}

@Composable
internal fun LazyItemScope.ProductListItemFilters(
    viewModel: ProductListState,
    action: (ProductListEvent) -> Unit,
    uiEvent: SharedFlow<ProductListEvent>,
    textState: String?,
) {
    with(QuickFilterSection(viewModel, action, uiEvent, textState)) { invoke() }
}

@Composable
internal fun LazyItemScope.ProductListItemShown(viewModel: ProductListState) {
    with(CountSection(viewModel)) { invoke() }
}

@Composable
internal fun HomeDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(top = 8.dp),
        thickness = 1.dp,
        color = LocalColorsPalette.current.productDetailComponentBorder
    )
}

@Composable
internal fun LazyItemScope.ProductListStickyHeader(viewModel: ProductListState, action: (ProductListEvent) -> Unit) {
    with(StickyFilterHeader(viewModel, action)) { invoke(0) }
}

@Composable
internal fun LazyItemScope.ProductListItemBar(viewModel: ProductListState, action: (ProductListEvent) -> Unit) {
    with(FilterRowItem(viewModel, action)) { invoke() }
}

/** Placeholder row of two shimmer cards shown while the first grid page loads. */
@Composable
internal fun ProductListInitialLoadingGridItemLoader() {
    Row(modifier = Modifier.fillMaxWidth()) {
        ShimmerItem(Modifier.weight(1f).padding(end = 2.dp))
        ShimmerItem(Modifier.weight(1f).padding(start = 2.dp))
    }
    Spacer(modifier = Modifier.height(16.dp))
}

/** One shimmer card shown while the first list page loads. */
@Composable
internal fun ProductListInitialLoadingItemLoader() {
    ShimmerItem()
}

@Composable
internal fun LazyItemScope.ProductListEmpty(viewModel: ProductListState) {
    with(EmptyMessageItem(viewModel)) { invoke() }
}

/** One grid row: the pair of products at rowIndex of the list paired two by two. */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun LazyItemScope.ProductListGridRow(
    rowIndex: Int,
    productPair: List<ProductBanner>,
    logged: SnapshotStateList<Any?>,
    textState: String?,
    viewModel: ProductListState,
    action: (ProductListEvent) -> Unit,
    modifier: Modifier,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    scope: CoroutineScope,
    screenName: String,
) {
    // productPair is the row at rowIndex of the product list paired two by two.
    GridProductItemContent(
        items = viewModel.productList.chunked(2),
        loggedItems = logged,
        searchQuery = textState.orEmpty(),
        viewState = viewModel,
        onTriggerEvent = action,
        gridItemModifier = modifier,
        animatedVisibilityScope = animatedVisibilityScope,
        sharedTransitionScope = sharedTransitionScope,
        coroutineScope = scope,
        pdpListingName = screenName,
    )(this, rowIndex)
}

/** One single-column product card at index of the product list. */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun LazyItemScope.ProductListCardItem(
    index: Int,
    product: ProductBanner,
    viewModel: ProductListState,
    action: (ProductListEvent) -> Unit,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    logged: SnapshotStateList<Any?>,
    textState: String?,
    scope: CoroutineScope,
    screenName: String,
) {
    // product is the entry at index of the product list.
    ProductBannerItemContent(
        items = viewModel.productList,
        viewState = viewModel,
        onTriggerEvent = action,
        animatedVisibilityScope = animatedVisibilityScope,
        sharedTransitionScope = sharedTransitionScope,
        loggedItems = logged,
        searchQuery = textState.orEmpty(),
        coroutineScope = scope,
        pdpListingName = screenName,
    )(this, index)
}

@Composable
internal fun LazyItemScope.ProductListItemFooter(
    viewModel: ProductListState,
    focus: FocusManager,
    keyboard: SoftwareKeyboardController?,
    action: (ProductListEvent) -> Unit,
) {
    ProductListRecentlyVisitedContent(viewModel, focus, keyboard, action)(this)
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
