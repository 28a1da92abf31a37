/*
 * Toggles between 1x and 2.5x zoom with a spring animation. The scale change is anchored at the
 * given position.
 */
package com.zenlelor.product.productdetail.gallery

import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset
import net.engawapg.lib.zoomable.ZoomState

private suspend fun toggleZoomAlt(zoomState: ZoomState, position: Offset) {
    if (zoomState.scale > 1f) {
        zoomState.changeScale(1f, position, spring())
    } else {
        zoomState.changeScale(2.5f, position, spring())
    }
}
