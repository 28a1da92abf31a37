/*
 * Adds up vertical drag movement and dismisses the sheet through homeLandingDragEnd once the total
 * passes 100 pixels. The offset is a shared MutableFloatState that homeLandingDragEnd resets.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.zenlelor.home.viewModel.HomeLandingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeLandingDragHandler(
    private val coroutineScope: CoroutineScope,
    private val dragOffset: MutableFloatState,
    private val viewModel: HomeLandingViewModel,
    private val isSheetVisible: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // A positive dragAmount is downward movement and an upward drag lowers the total. For
        // example, drags of 60 and 50 give 110, which passes the check. A later drag of -30 from
        // 60 leaves 30.
        scope.detectVerticalDragGestures(onVerticalDrag = { _, dragAmount ->
            dragOffset.floatValue = dragOffset.floatValue + dragAmount
            // Dismiss the sheet once it has been dragged down far enough
            if (dragOffset.floatValue > 100f) coroutineScope.launch {
                homeLandingDragEnd(viewModel, isSheetVisible, dragOffset)
            }
        })
    }
}
