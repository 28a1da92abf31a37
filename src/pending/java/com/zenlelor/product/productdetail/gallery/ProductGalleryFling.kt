/*
 * Starts a fling on the zoom state in the given scope and returns without waiting for it to
 * finish.
 */
package com.zenlelor.product.productdetail.gallery

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.engawapg.lib.zoomable.ZoomState

private suspend fun ProductGalleryFling(
    coroutineScope: CoroutineScope,
    zoomState: ZoomState,
    offset: Offset,
) {
    coroutineScope.launch { zoomState.flingZoom(offset) }
}
