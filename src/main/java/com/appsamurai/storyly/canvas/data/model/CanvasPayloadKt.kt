/*
 * Lets callers run a block only when a generic payload is actually a canvas payload, and skips it
 * otherwise.
 */
@file:JvmName("CanvasPayloadKt")

package com.appsamurai.storyly.canvas.data.model

import com.appsamurai.storyly.core.data.model.STRPayload

internal inline fun STRPayload.canvas(f: (CanvasPayload) -> Unit) {
    (this as? CanvasPayload)?.let { f(it) }
}
