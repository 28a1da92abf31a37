/*
 * Dismisses the gift club sheet on a tap: it marks the animation as shown in the view model, so it
 * is not shown again, and hides the sheet.
 */
package com.zenlelor.home.components

import androidx.compose.runtime.MutableState
import com.zenlelor.home.viewModel.HomeLandingViewModel

fun homeLandingTapAction(
    viewModel: HomeLandingViewModel,
    isSheetVisible: MutableState<Boolean>
) {
    viewModel.setGcAnimationFirstShown(true)
    isSheetVisible.value = false
}
