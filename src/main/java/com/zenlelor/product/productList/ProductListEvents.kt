/*
 * Suspends while it forwards each event from the view model's uiEvent flow to the given navigation
 * callbacks.
 */
package com.zenlelor.product.productList

import com.zenlelor.navigation.NavSources

internal suspend fun collectProductListEvents(
    viewModel: ProductListViewModel,
    navigate: (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit,
    navigateBack: () -> Unit
) {
    // Returns only when the flow ends or the caller's coroutine is cancelled.
    viewModel.uiEvent.collect(
        ProductListEventCollector(
            navigate = navigate,
            changeTab = changeTab,
            navigateBack = navigateBack
        )
    )
}
