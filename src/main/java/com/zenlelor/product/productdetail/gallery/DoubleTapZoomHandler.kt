/*
 * Starts the toggleZoom animation in the supplied scope, so the tap callback does not wait for the
 * spring.
 */
package com.zenlelor.product.productdetail.gallery

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.engawapg.lib.zoomable.ZoomState

private class DoubleTapZoomHandler(
    private val coroutineScope: CoroutineScope,
    private val zoomState: ZoomState
) {
    suspend fun onDoubleTap(position: Offset) {
        // launch returns at once, so onDoubleTap finishes before the zoom animation does.
        coroutineScope.launch {
            toggleZoom(zoomState, position)
        }
    }
}
