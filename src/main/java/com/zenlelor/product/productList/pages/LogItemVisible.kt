/*
 * Marks a grid row as logged in shared state and sends one item-view event for the pair of
 * products it shows, naming the screen after either the selected listing filter or the search
 * query.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState
import timber.log.Timber

internal suspend fun logItemVisible(
    loggedItems: SnapshotStateList<Int>,
    index: Int,
    searchQuery: String?,
    viewState: ProductListState,
    productPair: List<ProductBanner>,
    onTriggerEvent: (ProductListEvent) -> Unit,
) {
    // The index is added before the empty-pair return below, so a row with no products is still
    // counted as logged.
    loggedItems.add(index)
    val screenName = if (searchQuery.isNullOrBlank()) {
        "Listing Screen-${viewState.topBarFilters.firstOrNull { it.isSelected }?.name ?: ""}"
    } else {
        "Search Screen-${searchQuery}"
    }

    val product1 = productPair.firstOrNull() ?: return
    // For a one-item list, product2 is null.
    val product2 = productPair.getOrNull(1)

    // Each row holds two products, so row index 3 gives 6.
    val itemPerScreen = index * 2
    val currency = viewState.currencyName.orEmpty()

    // Name of the first Kotlin source file on the current call stack other than this one
    val stack = Thread.currentThread().stackTrace
    val ownFile = stack.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName
    val className = stack.firstOrNull { it.fileName?.endsWith(".kt") == true && it.fileName != ownFile }
        ?.fileName?.removeSuffix(".kt") ?: "Unknown"
    Timber.d("ClassNameLog:: className: $className")

    sendItemViewEvent(
        product1,
        product2,
        itemPerScreen,
        currency,
        className,
        searchQuery,
        viewState.subCategoryIndex,
        viewState.totalProductCount,
        screenName,
        onTriggerEvent
    )

    Timber.d("ItemVisibleLog:: ProductList - Grid - index: $index loggedItems: $loggedItems product1: ${product1.header} product2: ${product2?.header}")
}
