/*
 * Holds the list of canvas items as an STRDataPayload.
 */
package com.fentavio.storyly.canvas.data

import com.fentavio.storyly.core.data.model.STRDataPayload

data class CanvasDataPayload(
    val items: List<CanvasItem>
) : STRDataPayload
