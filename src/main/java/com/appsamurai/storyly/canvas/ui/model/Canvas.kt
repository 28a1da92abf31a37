/*
 * Holds the optional list of action products shown for a canvas.
 */
package com.appsamurai.storyly.canvas.ui.model

import com.appsamurai.storyly.core.data.model.product.STRProductItem

internal data class Canvas(
    val actionProducts: List<STRProductItem>?
)
