/*
 * Toggles zoom with a spring animation, around the given position. Any scale above 1x returns to
 * 1x, and otherwise it zooms to 2.5x.
 */
package com.zenlelor.product.productdetail.gallery

import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset
import net.engawapg.lib.zoomable.ZoomState

internal suspend fun toggleZoom(zoomState: ZoomState, position: Offset) {
    if (zoomState.scale > 1f) {
        zoomState.changeScale(1f, position, spring())
    } else {
        zoomState.changeScale(2.5f, position, spring())
    }
}
