/*
 * After a 100 ms pause, clears the search by sending an empty query-changed event to the view
 * model.
 */
package com.zenlelor.checkout.favorite

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ObserverSearchReset (
    private val viewModel: FavoriteViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(100)
        viewModel.onTriggerEvent(FavoriteViewEvent.OnSearchQueryChanged(""))
    }
}
