/*
 * Turns a vertical drag into swipe-to-dismiss. Each drag delta is added to the shared offsetY
 * state. When the finger lifts, the handler either closes with the current page index or snaps the
 * offset back to zero.
 */
package com.zenlelor.product.productdetail.gallery

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class DismissDragHandler(
    private val dismissThreshold: Float,
    private val onBackPressed: (Int) -> Unit,
    private val pagerState: PagerState,
    private val offsetY: MutableFloatState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectVerticalDragGestures(
            onDragEnd = {
                if (offsetY.floatValue > dismissThreshold) {
                    // With a threshold of 300, a drag totalling 350 downward closes on this page.
                    onBackPressed(pagerState.currentPage)
                } else {
                    // If the drag is below the threshold, the offset is cleared so the content can
                    // return to its resting place.
                    offsetY.floatValue = 0f
                }
            }
        ) { change, dragAmount ->
            change.consume()
            // Downward deltas are positive, so an upward drag leaves offsetY negative and always
            // resets.
            offsetY.floatValue = offsetY.floatValue + dragAmount
        }
    }
}
