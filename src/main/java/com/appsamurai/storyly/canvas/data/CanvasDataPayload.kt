/*
 * Holds the list of canvas items as an STRDataPayload.
 */
package com.appsamurai.storyly.canvas.data

import com.appsamurai.storyly.core.data.model.STRDataPayload

data class CanvasDataPayload(
    val items: List<CanvasItem>
) : STRDataPayload
