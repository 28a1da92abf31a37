/*
 * The home landing list's pull-past-the-end effect: scroll that the list cannot use at its end is
 * gathered into overscrollY (positive while the user pushes beyond the last item), the content
 * follows it upward, and on release or fling it springs back to zero. The landing page reads
 * overscrollY to start its redirect once the pull is long enough.
 */
package com.zenlelor.home.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.overscroll
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class VerticalOverscroll(private val scope: CoroutineScope) : OverscrollEffect {
    private val offset = Animatable(0f)

    val overscrollY: State<Float> get() = offset.asState()

    /**
     * Adds the part of a scroll that nothing used: an upward push (negative y) grows the pull, a
     * downward one shrinks it, never below zero.
     */
    fun consumePostScroll(available: Offset) {
        if (available.y == 0f) return
        scope.launch { offset.snapTo((offset.value - available.y / 2).coerceAtLeast(0f)) }
    }

    override fun applyToScroll(
        delta: Offset,
        source: NestedScrollSource,
        performScroll: (Offset) -> Offset
    ): Offset {
        // While pulled, a downward drag first gives back the pull before the list scrolls again.
        if (offset.value > 0f && delta.y > 0f) {
            val release = minOf(delta.y / 2, offset.value)
            scope.launch { offset.snapTo(offset.value - release) }
            val left = delta.copy(y = delta.y - release * 2)
            return performScroll(left) + Offset(0f, release * 2)
        }
        val consumed = performScroll(delta)
        val remaining = delta - consumed
        if (source == NestedScrollSource.UserInput) consumePostScroll(remaining)
        return consumed
    }

    override suspend fun applyToFling(velocity: Velocity, performFling: suspend (Velocity) -> Velocity) {
        performFling(velocity)
        offset.animateTo(0f, spring())
    }

    override val isInProgress: Boolean
        get() = offset.isRunning || offset.value != 0f

    override val effectModifier: Modifier
        get() = Modifier.graphicsLayer { translationY = -offset.value }
}

/** Draws [effect]'s pull on this content. */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.verticalOverscroll(effect: VerticalOverscroll): Modifier = overscroll(effect)
