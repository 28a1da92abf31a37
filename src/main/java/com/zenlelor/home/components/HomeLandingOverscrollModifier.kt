/*
 * Applies a vertical overscroll effect and list scrolling to a modifier, using one effect object
 * for both so the effect draws what scrolling reports.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.overscroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class HomeLandingOverscrollModifier(
    private val overscrollEffect: VerticalOverscroll,
    private val listState: LazyListState
) {
    /**
     * reverseDirection inverts the gesture deltas sent to the list state. Both modifiers take the
     * same overscrollEffect instance.
     */
    @Composable
    operator fun invoke(target: Modifier) = target
        .overscroll(overscrollEffect)
        .scrollable(
            state = listState,
            orientation = Orientation.Vertical,
            overscrollEffect = overscrollEffect,
            reverseDirection = true
        )
}
