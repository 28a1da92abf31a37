/*
 * Consumes barcode screen events from a flow and turns the navigation events into calls to the
 * navigate and navigateBack callbacks.
 */
package com.zenlelor.product.search.barcode

import com.zenlelor.navigation.NavSources

import kotlinx.coroutines.flow.FlowCollector

class BarcodeEventCollector(
    private val navigate: (NavSources) -> Unit,
    private val navigateBack: () -> Unit
) : FlowCollector<BarcodeViewEvent> {
    override suspend fun emit(value: BarcodeViewEvent) {
        // Every other event type falls to the empty branch, so this collector does nothing with
        // it.
        when (value) {
            is BarcodeViewEvent.NavigateNext -> {
                navigate(value.navigation)
            }

            is BarcodeViewEvent.OnBackClick -> {
                navigateBack()
            }

            else -> {}
        }
    }
}
