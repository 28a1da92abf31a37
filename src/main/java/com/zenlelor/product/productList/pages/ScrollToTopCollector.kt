/*
 * Watches product-list events for the scroll-to-top request and moves the lazy list back to its
 * first item.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.lazy.LazyListState
import com.zenlelor.product.productList.ProductListEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that scrolls the LazyList to the top when ScrollToTop event is emitted.
 * 
 * @param listState The LazyListState to scroll
 */
internal class ScrollToTopCollector(
    private val listState: LazyListState
) : FlowCollector<ProductListEvent> {
    override suspend fun emit(value: ProductListEvent) {
        // Every other event type is ignored, so one flow can carry all events without this
        // collector reacting to them.
        if (value is ProductListEvent.ScrollToTop) {
            listState.scrollToItem(0)
        }
    }
}
