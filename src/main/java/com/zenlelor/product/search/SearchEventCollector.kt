/*
 * Routes each SearchEvent from a flow to the navigation callbacks the host supplies. Only the four
 * navigation cases act here, and every other event is ignored, so those events must be handled
 * somewhere else.
 */
package com.zenlelor.product.search

import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.flow.FlowCollector

internal class SearchEventCollector(
    private val navigate: (NavSources) -> Unit,
    private val changeTab: (NavSources) -> Unit,
    private val navigateBack: () -> Unit,
    private val viewModel: SearchViewModel
) : FlowCollector<SearchEvent> {
    override suspend fun emit(value: SearchEvent) {
        when(value) {
            is SearchEvent.NavigateNext -> navigate(value.navigation)
            is SearchEvent.ChangeTab -> changeTab(value.navigation)
            is SearchEvent.NavigateBack -> navigateBack()
            is SearchEvent.NavigateDehaAi -> {
                // The URL is read from the view model each time this event arrives, so it reflects
                // the view model's value at that moment.
                navigate(NavSources.NavOrderDfChatWebviewScreen(viewModel.dehaUrl(), "Search Screen"))
            }
            else -> {
                //do nothing
            }
        }
    }
}
