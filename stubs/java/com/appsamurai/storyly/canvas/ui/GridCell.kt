// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.canvas.ui

/** One cell of a canvas grid: where it starts and how many rows and columns it spans. */
internal data class GridCell(
    val row: Int,
    val column: Int,
    val rowSpan: Int = 1,
    val columnSpan: Int = 1,
)
