/*
 * Publishes a snapshot of a ConstraintLayout scope's constraints. The first call fills both the
 * start and end states with one copy, and every later call sends a fresh copy through a channel.
 */
package com.zenlelor

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val clonedConstraintSet = RawConstraintSet(
            scope.containerObject.clone(),
        )
        // Seeding happens only while either state is still null. After that, both are left alone
        // and new sets go only to the channel.
        if (start.value == null || end.value == null) {
            start.value = clonedConstraintSet
            
            end.value = start.value
        } else {
            // trySend never suspends, so this can run from a non-suspending side effect.
            channel.trySend(clonedConstraintSet)
        }
    }
    
}
