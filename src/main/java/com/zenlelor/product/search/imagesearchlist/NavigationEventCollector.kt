/*
 * Routes navigation events from the screen's event flow to the three callbacks. NavigateNext goes
 * to navigate, NavigateBack goes to navigateBack and ChangeTab goes to changeTab.
 */
package com.zenlelor.product.search.imagesearchlist

import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.flow.FlowCollector

class NavigationEventCollector(
    private val navigate: (NavSources) -> Unit,
    private val navigateBack: () -> Unit,
    private val changeTab: (NavSources) -> Unit
) : FlowCollector<ImageSearchListViewEvent> {

    override suspend fun emit(value: ImageSearchListViewEvent) {
        // Every other event type is dropped without any effect.
        when (value) {
            is ImageSearchListViewEvent.NavigateNext -> {
                navigate(value.navigation)
            }

            is ImageSearchListViewEvent.NavigateBack -> {
                navigateBack()
            }

            is ImageSearchListViewEvent.ChangeTab -> {
                changeTab(value.navigation)
            }

            else -> Unit
        }
    }
}
