/*
 * Connects the shared event flow to list scrolling by collecting it with ScrollToTopCollector.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.lazy.LazyListState
import com.zenlelor.product.productList.ProductListEvent
import kotlinx.coroutines.flow.SharedFlow

/**
 * Collects UI events.
 * Handles the ScrollToTop event.
 * 
 * @param uiEvent The shared flow of UI events
 * @param listState The LazyListState to scroll
 */
internal suspend fun collectUiEvents(
    uiEvent: SharedFlow<ProductListEvent>,
    listState: LazyListState
) {
    // Collecting a SharedFlow never completes on its own, so this call suspends until the calling
    // coroutine is cancelled.
    uiEvent.collect(ScrollToTopCollector(listState))
}
