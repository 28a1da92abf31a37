/*
 * Draws the recent searches section in a lazy list item. It passes the state's recent searches,
 * the gender id, the event callback and the whole view state straight through.
 */
package com.zenlelor.product.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.product.search.components.RecentSearchesSection

internal class RecentSearchesContent(
    private val viewState: SearchState,
    private val searchGenderId: String,
    private val onTriggerEvent: (SearchEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        RecentSearchesSection(
            recentSearches = viewState.recentSearches,
            category = searchGenderId,
            onTriggerEvent = onTriggerEvent,
            viewState = viewState
        )
    }
}
