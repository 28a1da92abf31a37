/*
 * Events the user-review screen sends to its view model. The view model handles tab selection,
 * search text and the date filter itself. ChangeTab, NavigateBack and NavigateNext are passed on
 * unchanged through setEvent.
 */
package com.zenlelor.profile.reviews

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

interface UserReviewViewEvent : IViewEvent {
    data class ChangeTab(val navigation: NavSources) : UserReviewViewEvent

    data object NavigateBack : UserReviewViewEvent
    data class NavigateNext(val navigation: NavSources) : UserReviewViewEvent
    data class OnSearchQueryChanged(val searchQuery: String) : UserReviewViewEvent
    data class OnTabSelected(val selectedTab: Int) : UserReviewViewEvent

    data class OnDateFilterChanged(
        val startDate: String,
        val startDateLabel: String
    ) : UserReviewViewEvent
}
