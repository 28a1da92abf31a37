/*
 * Routes view events from a flow to the navigation callbacks given at construction. Next-screen
 * and tab-change events pass their NavSources on, and back events call navigateBack.
 */
package com.zenlelor.profile.reviews

import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.flow.FlowCollector

internal class UserReviewNavigationCollector(
    private val navigate: (NavSources) -> Unit,
    private val changeTab: (NavSources) -> Unit,
    private val navigateBack: () -> Unit,
) : FlowCollector<UserReviewViewEvent> {
    /**
     * Any other kind of event is ignored.
     */
    override suspend fun emit(value: UserReviewViewEvent) = when (value) {
        is UserReviewViewEvent.NavigateNext -> navigate(value.navigation)
        is UserReviewViewEvent.ChangeTab -> changeTab(value.navigation)
        is UserReviewViewEvent.NavigateBack -> navigateBack()
        else -> Unit
    }
}
