/*
 * Turns a stream of scroll-status triples into one upward flag that is held in shared MutableState
 * for readers outside the collector.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that updates the scroll direction state.
 * 
 * @param scrollDirectionUp Mutable state to track if scrolling upward
 */
internal class ScrollDirectionCollector(
    private val scrollDirectionUp: MutableState<Boolean>
) : FlowCollector<Triple<Boolean, Boolean, Boolean>> {
    override suspend fun emit(value: Triple<Boolean, Boolean, Boolean>) {
        val (scrollInProgress, canScrollForward, canScrollBack) = value
        // Updates only when scrolling has stopped and the list cannot go further forward: for
        // example (false, false, true) sets false, (false, false, false) sets true, and anything
        // mid-scroll leaves the flag alone.
        if (!scrollInProgress && !canScrollForward) {
            scrollDirectionUp.value = !canScrollBack
        }
    }
}
