/*
 * Lets an outer ScrollState take its share of a nested scroll before the child does, claiming only
 * negative vertical deltas.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class ScrollStateNestedScrollConnection(private val scrollState: ScrollState) :
    NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Positive deltas pass through untouched.
        if (available.y > 0) return Offset.Zero
        else {
            // Upward drags are consumed by the outer scroll state before the child sees them
            val consumed = scrollState.dispatchRawDelta(-available.y)
            // The consumed amount is negated back to the caller's sign: with available.y = -30 and
            // 20 px of room, this returns (0, -20), leaving -10 for the child.
            return Offset(0f, -consumed)
        }
    }
}
