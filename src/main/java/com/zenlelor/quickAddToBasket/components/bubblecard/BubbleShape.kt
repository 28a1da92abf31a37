/*
 * Builds a Compose Shape outline made of a rounded rectangle and a tail. The rectangle spans the
 * full width and the full height minus a bottom margin. The tail is a triangle whose tip reaches
 * down into that margin. Every dp size is converted with the density passed in at outline time, so
 * one instance fits any screen density.
 */
package com.zenlelor.quickAddToBasket.components.bubblecard

import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class BubbleShape(
    private val bubbleDirection: BubbleDirection = BubbleDirection.BOTTOM_RIGHT,
    private val cornerRadius: Dp = 15.dp,
    private val marginSize: Dp = 8.dp
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val pxRadius = with(density) { cornerRadius.toPx() }
        val pxMargin = with(density) { marginSize.toPx() }
        val right = size.width
        // The body stops marginSize above the real bottom, leaving room for the triangle's tip to
        // reach size.height.
        val bottom = size.height - pxMargin
        val triangleWidth = with(density) { 24.dp.toPx() }
        val triangleHeight = with(density) { 12.dp.toPx() }

        val path = Path().apply {
            addRoundRect(RoundRect(0f, 0f, right, bottom, pxRadius, pxRadius))

            // Only the bottom directions draw a tail below the rounded body
            when (bubbleDirection) {
                BubbleDirection.TOP_LEFT -> {
                }

                BubbleDirection.TOP_RIGHT -> {
                }

                BubbleDirection.TOP_CENTER -> {
                }

                BubbleDirection.BOTTOM_LEFT -> {
                    // The start point is 20% of the width from the left. At density 1 on a 300px
                    // width, the base runs from 60 to 84 and the tip sits at x 72.
                    val startX = right - right * 0.8f
                    moveTo(startX, bottom)
                    lineTo(startX + triangleWidth, bottom)
                    lineTo(startX + triangleHeight, size.height)
                }

                BubbleDirection.BOTTOM_RIGHT -> {
                    // The start point is 80% of the width. On a 300px width at density 1, the base
                    // runs from 240 back to 216 and the tip sits at x 228.
                    val startX = right - right * 0.2f
                    moveTo(startX, bottom)
                    lineTo(startX - triangleWidth, bottom)
                    lineTo(startX - triangleHeight, size.height)
                }

                BubbleDirection.BOTTOM_CENTER -> {
                    // This tail is symmetric about the middle. On a 300px width at density 1, the
                    // base runs from 162 to 138 and the tip sits at x 150.
                    val startX = right - right * 0.5f
                    moveTo(startX + (triangleWidth/2), bottom)
                    lineTo(startX - (triangleWidth/2), bottom)
                    lineTo(startX, size.height)
                }
            }

            // Closes the current subpath, which finishes the triangle back to its start point.
            close()
        }

        return Outline.Generic(path)
    }
}
