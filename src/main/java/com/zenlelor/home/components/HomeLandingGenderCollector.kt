/*
 * Stores each gender value from the flow in the view model and reports a Swipe selection unless a
 * click caused the change.
 */
package com.zenlelor.home.components

import androidx.compose.runtime.MutableState
import com.zenlelor.home.viewModel.HomeLandingViewModel
import kotlinx.coroutines.flow.FlowCollector

class HomeLandingGenderCollector(
    private val viewModel: HomeLandingViewModel,
    private val isGenderChangedByClick: MutableState<Boolean>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        viewModel.setGender(value)
        // The click flag applies to one emission only: clearing it afterward means the next change
        // counts as a swipe unless a click sets it again.
        if (!isGenderChangedByClick.value) viewModel.sendMainGenderSelectEvent("Swipe")
        isGenderChangedByClick.value = false
    }
}
