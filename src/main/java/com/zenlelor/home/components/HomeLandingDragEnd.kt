/*
 * Dismisses the sheet: it marks the animation as shown in the view model, hides the sheet and
 * clears the accumulated drag offset.
 */
package com.zenlelor.home.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.zenlelor.home.viewModel.HomeLandingViewModel

fun homeLandingDragEnd(
    viewModel: HomeLandingViewModel,
    isSheetVisible: MutableState<Boolean>,
    dragOffset: MutableFloatState
) {
    viewModel.setGcAnimationFirstShown(true)
    isSheetVisible.value = false
    // With the offset back at zero, the next drag counts from nothing toward the 100f threshold.
    dragOffset.floatValue = 0f
}
