/*
 * Pairs a CanvasError with a message and passes both to STRErrorPayload.
 */
package com.appsamurai.storyly.canvas.analytics.error

import com.appsamurai.storyly.core.analytics.error.STRErrorPayload

class CanvasErrorPayload(
    val error: CanvasError,
    override val message: String
) : STRErrorPayload(error, message)
