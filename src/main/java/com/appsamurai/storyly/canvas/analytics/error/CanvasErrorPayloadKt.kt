/*
 * Calls the block only when this error payload is a CanvasErrorPayload; otherwise nothing happens.
 */
package com.appsamurai.storyly.canvas.analytics.error

import com.appsamurai.storyly.core.analytics.error.STRErrorPayload

inline fun STRErrorPayload.canvas(f: (CanvasErrorPayload) -> Unit) {
    when (this) {
        is CanvasErrorPayload -> {
            f(this)
        }
    }
}
