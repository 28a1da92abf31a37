// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.canvas.ui

/** Where a canvas cell is drawn, in pixels from the canvas's top left corner. */
internal data class CellBounds(
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
)
