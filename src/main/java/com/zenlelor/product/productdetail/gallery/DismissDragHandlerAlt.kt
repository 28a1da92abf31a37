/*
 * Tracks a vertical swipe in offsetY, which the caller holds and can read while the drag is in
 * progress. On release, an offset beyond dismissThreshold reports the visible page through
 * onBackPressed.
 */
package com.zenlelor.product.productdetail.gallery

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class DismissDragHandlerAlt(
    private val dismissThreshold: Float,
    private val onBackPressed: (Int) -> Unit,
    private val pagerState: PagerState,
    private val offsetY: MutableFloatState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectVerticalDragGestures(
            onDragEnd = {
                if (offsetY.floatValue > dismissThreshold) {
                    onBackPressed(pagerState.currentPage)
                } else {
                    offsetY.floatValue = 0f
                }
            }
        ) { change, dragAmount ->
            change.consume()
            offsetY.floatValue = offsetY.floatValue + dragAmount
        }
    }
}
