/*
 * Keeps a zoomable image from staying zoomed in past 5x by polling the ZoomState scale and
 * animating it back down. The loop never returns, so it runs until its coroutine is cancelled.
 */
package com.zenlelor.product.productdetail.gallery

import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.delay
import net.engawapg.lib.zoomable.ZoomState

// Every 200 ms, pulls the zoom back to 5x around the centre of the box if it went beyond that.
private suspend fun autoZoomLoop(zoomState: ZoomState, boxScope: BoxWithConstraintsScope) {
    delay(timeMillis = 200L)
    while (true) {
        if (zoomState.scale > 5f) {
            // Constraints are in pixels, so a 1080x1920 box gives the focal point (540, 960).
            val focusX: Float = boxScope.constraints.maxWidth / 2f
            val focusY: Float = boxScope.constraints.maxHeight / 2f
            val focalPoint: Offset = Offset(focusX, focusY)
            zoomState.changeScale(5f, focalPoint, spring())
        }
        delay(timeMillis = 200L)
    }
}
