/*
 * Calls the block only for a CanvasDataPayload; other data payloads are ignored.
 */
package com.fentavio.storyly.canvas.data

import com.fentavio.storyly.core.data.model.STRDataPayload

inline fun STRDataPayload.canvas(f: (CanvasDataPayload) -> Unit) {
    when (this) {
        is CanvasDataPayload -> {
            f(this)
        }
    }
}
