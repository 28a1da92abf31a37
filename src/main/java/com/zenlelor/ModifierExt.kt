/*
 * Modifier helpers shared by every screen: a debounced click, the root screen frame, mirroring for
 * right-to-left layouts, conditional chaining, on-screen visibility reporting and the bottom inset.
 */
package com.zenlelor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.LayoutDirection
import com.zenlelor.ui.bar.BottomBarHeight
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * A clickable whose taps closer than [interval] milliseconds to the last accepted one are dropped,
 * so a double tap cannot open a screen twice.
 */
fun Modifier.safeClickable(
    interval: Long = 500L,
    onClick: () -> Unit,
): Modifier = composed {
    clickable(onClick = com.zenlelor.safeClick(interval, onClick))
}

/**
 * The root frame of a screen: fills the parent, paints [bgColor] and keeps the content below the
 * status bar. Unless the screen is full screen (the bottom bar hidden), room is left at the bottom
 * for the bottom bar that the root layout draws over the content.
 */
fun Modifier.baseScreen(
    isFullScreen: Boolean = false,
    bgColor: Color = Color.White,
): Modifier = this
    .fillMaxSize()
    .background(bgColor)
    .statusBarsPadding()
    .then(if (isFullScreen) Modifier else Modifier.padding(bottom = BottomBarHeight))

/** Mirrors the content horizontally when the layout runs right to left (arrows, stars). */
fun Modifier.rtl(): Modifier = composed {
    if (LocalLayoutDirection.current == LayoutDirection.Rtl) graphicsLayer { scaleX = -1f } else Modifier
}

/** Applies [ifTrue] to the chain only when [expression] holds; the block may read the theme. */
@Composable
fun Modifier.conditional(expression: Boolean, ifTrue: @Composable Modifier.() -> Modifier): Modifier =
    if (expression) then(Modifier.ifTrue()) else this

/** Pads the content above the navigation bar at the bottom of the window. */
fun Modifier.bottomInsets(): Modifier = composed {
    windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
}

/**
 * Reports through [onVisibilityChanged] whether any part of the element lies inside the window,
 * each time that changes.
 */
fun Modifier.isVisibleOnScreen(onVisibilityChanged: (Boolean) -> Unit): Modifier = composed {
    val view = LocalView.current
    val callback by rememberUpdatedState(onVisibilityChanged)
    val last = remember { mutableStateOf<Boolean?>(null) }
    onGloballyPositioned { coordinates ->
        val visible = coordinates.isInWindow(view.width.toFloat(), view.height.toFloat())
        if (last.value != visible) {
            last.value = visible
            callback(visible)
        }
    }
}

/**
 * Runs [onVisible] when the element is on screen and [isVisible] still allows it (callers use it
 * to log an impression once: the check says "not logged yet", the action logs and remembers it).
 */
fun Modifier.isVisibleAlsoDo(
    isVisible: () -> Boolean = { true },
    onVisible: suspend () -> Unit,
): Modifier = composed {
    val view = LocalView.current
    val scope = rememberCoroutineScope()
    val check by rememberUpdatedState(isVisible)
    val action by rememberUpdatedState(onVisible)
    onGloballyPositioned { coordinates ->
        if (coordinates.isInWindow(view.width.toFloat(), view.height.toFloat()) && check()) {
            // The action may suspend (sending an event); it starts at once, so what it records
            // before its first suspension is seen by the next check.
            scope.launch(start = CoroutineStart.UNDISPATCHED) { action() }
        }
    }
}

private fun LayoutCoordinates.isInWindow(windowWidth: Float, windowHeight: Float): Boolean {
    if (!isAttached) return false
    val bounds = boundsInWindow()
    if (bounds.width <= 0f || bounds.height <= 0f) return false
    return bounds.right > 0f && bounds.bottom > 0f && bounds.left < windowWidth && bounds.top < windowHeight
}
