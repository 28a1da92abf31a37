/*
 * Turns the cancel screen's event stream into navigation by calling two callbacks given to the
 * constructor. Each event is handled at once, in the coroutine that collects the flow.
 */
package com.zenlelor.profile.orders.cancel

import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.flow.FlowCollector

// Handles the navigation events of the order cancel screen; other events are ignored here.
internal class OrderCancelEventCollector(
    private val navigateBack: () -> Unit,
    private val popBack: (NavSources) -> Unit
) : FlowCollector<OrderCancelEvent> {

    /**
     * The when is the expression body, so every branch must yield Unit.
     */
    override suspend fun emit(event: OrderCancelEvent) = when (event) {
        is OrderCancelEvent.OnBackPress -> {
            navigateBack.invoke()
        }

        is OrderCancelEvent.PopBack -> {
            popBack.invoke(event.navSources)
        }

        else -> {}
    }
}
