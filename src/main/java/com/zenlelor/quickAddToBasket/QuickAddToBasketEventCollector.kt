/*
 * Forwards quick-add-to-basket events to two callbacks: a favorite success passes its variant
 * index and new favorite flag, and a navigate-next passes its navigation source.
 */
package com.zenlelor.quickAddToBasket

import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collection calls emit one value at a time, so the callbacks run in the order the events
 * arrive.
 */
internal class QuickAddToBasketEventCollector<T>(
    private val onFavoriteChanged: (String, Boolean) -> Unit,
    private val navToNext: (NavSources) -> Unit
) : FlowCollector<QuickAddToBasketEvent> {
    override suspend fun emit(value: QuickAddToBasketEvent) {
        when (value) {
            is QuickAddToBasketEvent.FavoriteOperationSuccess -> {
                onFavoriteChanged(
                    value.productVariantIndex,
                    value.isFavorite
                )
            }

            is QuickAddToBasketEvent.NavigateNext -> {
                navToNext(value.navigation)
            }

            // Other events are ignored here
            else -> Unit
        }
    }
}
