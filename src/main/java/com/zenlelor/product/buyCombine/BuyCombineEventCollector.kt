/*
 * Collects a flow of BuyCombineEvent values and forwards favorite results and navigation requests
 * to the callbacks given at construction.
 */
package com.zenlelor.product.buyCombine

import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.flow.FlowCollector

internal class BuyCombineEventCollector(
    private val onFavoriteChanged: (String, Boolean) -> Unit,
    private val navToNext: (NavSources) -> Unit,
) : FlowCollector<BuyCombineEvent> {
    override suspend fun emit(value: BuyCombineEvent) {
        // Every other event type is ignored, so a new event has no effect here unless it gets its
        // own branch.
        when (value) {
            is BuyCombineEvent.FavoriteOperationSuccess -> {
                onFavoriteChanged(value.productVariantIndex, value.isFavorite)
            }

            is BuyCombineEvent.NavigateNext -> {
                navToNext(value.navigation)
            }

            else -> {}
        }
    }
}
