/*
 * Lays out RecyclerView children in a fixed, non-scrolling square grid chosen by the canvas layout
 * type. Each layout type maps to a column count and an ordered list of cells, and the adapter
 * position maps straight to the cell at the same index. Sizes come only from the available width,
 * so rows are as tall as columns are wide.
 */
package com.appsamurai.storyly.canvas.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.appsamurai.storyly.canvas.data.model.CanvasLayout

internal class CanvasLayoutManager(
    private val layout: CanvasLayout?,
    private val gap: Int
) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    override fun isAutoMeasureEnabled(): Boolean = true
    override fun canScrollVertically(): Boolean = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Every pass starts by scrapping all views, so an early return below leaves the canvas
        // empty instead of showing stale children.
        detachAndScrapAttachedViews(recycler)

        if (itemCount == 0) return

        val availableWidth = width - paddingLeft - paddingRight

        // Each layout is a square grid with a fixed column count and a fixed set of cells
        val (columns, gridCells) = when (layout) {
            CanvasLayout.TypeA -> 3 to listOf(
                GridCell(0, 0, 2, 2),
                GridCell(0, 2),
                GridCell(1, 2),
                GridCell(2, 0),
                GridCell(2, 1),
                GridCell(2, 2)
            )

            CanvasLayout.TypeB -> 2 to listOf(
                GridCell(0, 0),
                GridCell(0, 1),
                GridCell(1, 0),
                GridCell(1, 1)
            )

            CanvasLayout.TypeC -> 3 to listOf(
                GridCell(0, 0, 2, 1),
                GridCell(0, 1),
                GridCell(1, 1),
                GridCell(0, 2, 2, 1),
                GridCell(2, 0),
                GridCell(2, 1),
                GridCell(2, 2)
            )

            else -> return
        }

        // Cell size is found with integer division; e.g. width 300, no padding, gap 10, 3 columns
        // gives cellWidth (300 - 20) / 3 = 93 and a step of 103, so a cell in column 2 starts at x
        // 206 and a cell spanning two columns is 2 * 93 + 10 = 196 wide. Heights reuse cellWidth,
        // which keeps cells square.
        val cellBounds = if (columns < 1) {
            emptyList()
        } else {
            val cellWidth = (availableWidth - (columns - 1) * gap) / columns

            gridCells.map { cell ->
                val cellStep = cellWidth + gap

                CellBounds(
                    x = cell.column * cellStep,
                    y = cell.row * cellStep,
                    width = (cell.columnSpan * cellWidth) + ((cell.columnSpan - 1) * gap),
                    height = (cell.rowSpan * cellWidth) + ((cell.rowSpan - 1) * gap)
                )
            }
        }

        // Items beyond the layout's cell count are never fetched or shown, and cells with no item
        // stay blank.
        for (i in 0 until itemCount) {
            if (i >= cellBounds.size) break

            val view = recycler.getViewForPosition(i)
            addView(view)

            val bounds = cellBounds.getOrNull(i)

            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                bounds?.width ?: 0,
                View.MeasureSpec.EXACTLY
            )
            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                bounds?.height ?: 0,
                View.MeasureSpec.EXACTLY
            )

            view.measure(widthSpec, heightSpec)
            // Bounds are offset by the left and top padding only, since the grid was sized to the
            // width inside both side paddings.
            layoutDecorated(
                view,
                paddingLeft + (bounds?.x ?: 0),
                paddingTop + (bounds?.y ?: 0),
                paddingLeft + (bounds?.x ?: 0) + (bounds?.width ?: 0),
                paddingTop + (bounds?.y ?: 0) + (bounds?.height ?: 0)
            )
        }
    }
}
