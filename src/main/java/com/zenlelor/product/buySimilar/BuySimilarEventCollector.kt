/*
 * Routes one-off screen events to the caller: a successful favorite operation reports its variant
 * index and new favorite flag, and a NavigateNext event hands its navigation target to navToNext.
 */
package com.zenlelor.product.buySimilar

import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.flow.FlowCollector

internal class BuySimilarEventCollector(private val onFavoriteChanged: (productVariantIndex: String, isFavorited: Boolean) -> Unit, private val navToNext: (NavSources) -> Unit) : FlowCollector<BuySimilarEvent> {
    override suspend fun emit(value: BuySimilarEvent) {
        // Any other event type matches neither branch and is dropped.
        if (value is BuySimilarEvent.FavoriteOperationSuccess) {
            this.onFavoriteChanged.invoke(value.productVariantIndex, value.isFavorite)
        } else if (value is BuySimilarEvent.NavigateNext) {
            this.navToNext.invoke(value.navigation)
        }
    }
}
