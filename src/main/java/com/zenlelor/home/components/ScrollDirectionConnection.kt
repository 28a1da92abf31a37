/*
 * Records the latest vertical drag direction in a shared flag without consuming any scroll.
 */
package com.zenlelor.home.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class ScrollDirectionConnection(
    private val isScrollingUp: MutableState<Boolean>,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Deltas between -1 and 1 leave the flag as it was, so tiny jitters never flip it.
        when {
            available.y > 1 -> isScrollingUp.value = true
            available.y < -1 -> isScrollingUp.value = false
        }
        // Nothing is consumed, so all scroll passes on to the child.
        return Offset.Zero
    }
}
