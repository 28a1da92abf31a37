/*
 * Bundles the home screen's shared dependencies so a pager can call one object for each page, and
 * forwards each call to PageContent with that page index. The view model, view state, pager state,
 * event callback and scroll-to-top flag are fixed at construction, so every page shares the same
 * instances and only the page number differs between calls.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.home.viewModel.HomeLandingState
import com.zenlelor.home.viewModel.HomeLandingViewModel

class HomePageContent(
    private val viewModel: HomeLandingViewModel,
    private val viewState: HomeLandingState,
    private val pagerState: PagerState,
    private val onTriggerEvent: (HomeLandingEvent) -> Unit,
    private val scrollToTop: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(horizontalPager: PagerScope, page: Int) {
        PageContent(
            viewModel,
            viewState,
            page,
            pagerState,
            onTriggerEvent,
            scrollToTop
        )
    }
}
