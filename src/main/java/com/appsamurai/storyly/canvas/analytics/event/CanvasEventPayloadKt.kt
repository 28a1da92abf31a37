/*
 * Calls the block only when this event payload is a CanvasEventPayload; otherwise nothing happens.
 */
package com.appsamurai.storyly.canvas.analytics.event

import com.appsamurai.storyly.core.analytics.event.STREventPayload

inline fun STREventPayload.canvas(f: (CanvasEventPayload) -> Unit) {
    when (this) {
        is CanvasEventPayload -> {
            f(this)
        }
    }
}
