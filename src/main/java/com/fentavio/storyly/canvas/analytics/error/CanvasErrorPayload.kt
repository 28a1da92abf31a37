/*
 * Pairs a CanvasError with a message and passes both to STRErrorPayload.
 */
package com.fentavio.storyly.canvas.analytics.error

import com.fentavio.storyly.core.analytics.error.STRErrorPayload

class CanvasErrorPayload(
    val error: CanvasError,
    override val message: String
) : STRErrorPayload(error, message)
