/*
 * Turns a two-finger pinch on a product image into a gallery-open event for the given page. For
 * each gesture it waits for a first press, even one already consumed, and then multiplies the zoom
 * of every multi-pointer event into a running scale. It consumes those changes but leaves
 * single-finger events unconsumed. Once the scale passes 1.2, it logs a class name and sends
 * OpenGallery.
 */
package com.zenlelor.product.productdetail.components.slider

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.zenlelor.product.productdetail.ProductDetailEvent
import timber.log.Timber

internal class PinchZoomPointerHandler(
    private val onTriggerEvent: (event: ProductDetailEvent) -> Unit,
    private val page: Int,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            awaitFirstDown(requireUnconsumed = false)
            // The scale is reset for each gesture. For example, zooms of 1.1 and then 1.1 give
            // 1.21, which opens the gallery.
            var accumulatedScale = 1.0f

            do {
                val event = awaitPointerEvent()
                val isPinchZoom = event.changes.size > 1
                if (isPinchZoom) {
                    val scale = event.calculateZoom()
                    accumulatedScale *= scale
                    event.changes.forEach { pointerInputChange -> pointerInputChange.consume() }
                    if (accumulatedScale > 1.2f) {
                        // Takes the first stack frame whose file ends in .kt and strips the
                        // extension to get the logged name.
                        val className = Thread.currentThread().stackTrace.firstOrNull { element ->
                            element.fileName?.endsWith(".kt") == true
                        }
                            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className")
                        onTriggerEvent(
                            ProductDetailEvent.OpenGallery(
                                screenName = "Product Screen",
                                screenClass = className,
                                index = page
                            )
                        )
                        // Leaving the loop means a single pinch sends at most one OpenGallery
                        // event per gesture.
                        break
                    }
                }
            } while (event.changes.any { it.pressed })
        }
    }
}
