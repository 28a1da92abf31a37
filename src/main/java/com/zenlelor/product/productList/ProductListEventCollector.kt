/*
 * Routes each product-list event to the matching navigation callback; it is the collector that
 * collectProductListEvents passes to the view model's event flow.
 */
package com.zenlelor.product.productList

import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.flow.FlowCollector

internal class ProductListEventCollector(
    private val navigate: (NavSources) -> Unit,
    private val changeTab: (NavSources) -> Unit,
    private val navigateBack: () -> Unit
) : FlowCollector<ProductListEvent> {
    /**
     * Each event runs one callback on the collecting coroutine, and nothing is buffered;
     * NavigateBack carries no destination.
     */
    override suspend fun emit(value: ProductListEvent) {
        when (value) {
            is ProductListEvent.NavigateNext -> navigate(value.navigation)
            is ProductListEvent.ChangeTab -> changeTab(value.navigation)
            is ProductListEvent.NavigateBack -> navigateBack()
            else -> Unit
        }
    }
}
