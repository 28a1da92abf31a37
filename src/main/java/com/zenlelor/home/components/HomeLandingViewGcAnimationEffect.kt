/*
 * Runs once on first composition: it marks the gamification animation as first shown and hides the
 * sheet. The constant key keeps it from rerunning on recomposition.
 */
package com.zenlelor.home.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

import com.zenlelor.home.viewModel.HomeLandingViewModel

@Composable
internal fun HomeLandingViewGcAnimationEffect(
    viewModel: HomeLandingViewModel,
    isSheetVisible: MutableState<Boolean>,
) {
    LaunchedEffect(key1 = true) {
        viewModel.setGcAnimationFirstShown(true)
        isSheetVisible.value = false
    }
}
