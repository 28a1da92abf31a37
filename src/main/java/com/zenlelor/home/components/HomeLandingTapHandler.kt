/*
 * Turns taps on a pointer input region into calls to homeLandingTapAction, sharing the view model
 * and sheet-visibility state with the drag handler. The caller runs invoke inside a pointerInput
 * block.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.zenlelor.home.viewModel.HomeLandingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeLandingTapHandler(
    private val coroutineScope: CoroutineScope,
    private val viewModel: HomeLandingViewModel,
    private val isSheetVisible: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // Each tap launches the action in the given scope, so the tap detector does not wait for
        // it to finish.
        scope.detectTapGestures(onTap = { coroutineScope.launch { homeLandingTapAction(viewModel, isSheetVisible) } })
    }
}
