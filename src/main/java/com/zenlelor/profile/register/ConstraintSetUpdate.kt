/*
 * Each call clones the scope's container object into a fresh RawConstraintSet and routes it to the
 * two shared states or to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.zenlelor.profile.register

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val updated = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later snapshots are sent through the channel.
        if (start.value != null && end.value != null) {
            // trySend never suspends, and its result is not checked, so a snapshot the channel
            // cannot take is lost.
            channel.trySend(updated)
        } else {
            start.value = updated
            // end reads back start, so both states hold the same snapshot instance.
            end.value = start.value
        }
    }
}
