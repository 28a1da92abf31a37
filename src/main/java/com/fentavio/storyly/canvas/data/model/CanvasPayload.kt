/*
 * Carries the optional canvas item as a payload that the shared payload pipeline can pass along.
 */
package com.fentavio.storyly.canvas.data.model

import com.fentavio.storyly.canvas.data.CanvasItem
import com.fentavio.storyly.core.data.model.STRPayload

internal data class CanvasPayload(
    val item: CanvasItem?
) : STRPayload
