/*
 * Calls the block only for a CanvasDataPayload; other data payloads are ignored.
 */
package com.appsamurai.storyly.canvas.data

import com.appsamurai.storyly.core.data.model.STRDataPayload

inline fun STRDataPayload.canvas(f: (CanvasDataPayload) -> Unit) {
    when (this) {
        is CanvasDataPayload -> {
            f(this)
        }
    }
}
