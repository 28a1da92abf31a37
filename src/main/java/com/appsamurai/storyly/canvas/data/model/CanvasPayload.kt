/*
 * Carries the optional canvas item as a payload that the shared payload pipeline can pass along.
 */
package com.appsamurai.storyly.canvas.data.model

import com.appsamurai.storyly.canvas.data.CanvasItem
import com.appsamurai.storyly.core.data.model.STRPayload

internal data class CanvasPayload(
    val item: CanvasItem?
) : STRPayload
