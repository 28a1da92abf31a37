/*
 * Flow collector that reacts only to NavigateBack events by calling the navigation callback and
 * ignores every other event.
 */
package com.zenlelor.profile.orders.nearbystores

import kotlinx.coroutines.flow.FlowCollector

internal class NavigateBackCollector(private val navigateBack: () -> Unit) :
    FlowCollector<OrderNearbyStoresEvent> {
    override suspend fun emit(value: OrderNearbyStoresEvent) {
        if (value is OrderNearbyStoresEvent.NavigateBack) {
            navigateBack()
        }
    }
}
