/*
 * Handles a gender tap: fires the callback, stores the index in the view model, logs a "Click"
 * event, then suspends while the pager scrolls to that page.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.pager.PagerState
import com.zenlelor.home.viewModel.HomeLandingViewModel

suspend fun selectGender(
    onGenderClickSelected: () -> Unit,
    viewModel: HomeLandingViewModel,
    selectedIndex: Int,
    parentPagerState: PagerState
) {
    onGenderClickSelected.invoke().apply {
        viewModel.setGender(selectedIndex)
        viewModel.sendMainGenderSelectEvent("Click")
        parentPagerState.scrollToPage(selectedIndex)
    }

}
