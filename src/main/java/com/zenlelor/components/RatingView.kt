/*
 * Draws a horizontal star rating from a decimal value. RatingView splits the rating into one fill
 * fraction per star, passes each fraction to Star, and can append the review count in parentheses.
 * Star draws a fixed star outline scaled to its canvas. It then clips to that outline and paints a
 * rectangle from the left edge whose width follows the fraction, which is how partial stars
 * appear. When a click handler is given, each star reports its 1-based position as a Double.
 */
package com.zenlelor.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

/**
 * Ratings above count show every star full. Ratings at or below zero show every star empty. A
 * count of zero or less draws no stars.
 */
@Composable
fun RatingView(
    modifier: Modifier = Modifier,
    count: Int = 5,
    rating: Double = 0.0,
    reviewCount: Int = 0,
    countStyle: TextStyle? = null,
    starSize: Dp = 12.dp,
    filledColor: Color = Color.Black,
    emptyColor: Color = Color.Gray,
    showCount: Boolean = true,
    style: TextStyle? = null,
    topAligned: Boolean = false,
    onClick: ((Double) -> Unit)? = null,
) {
    // topAligned only moves the stars; the count text centres itself through its own modifier.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = if (topAligned) Alignment.Top else Alignment.CenterVertically,
    ) {
        repeat(count) { index ->
            var max by remember { mutableStateOf(false) }

            // For rating 3.6, indices 0 to 2 get 1f because 3.6 is at least index + 1. Index 3
            // gets 3.6 - 3 = 0.6, and index 4 gets 0f.
            val fraction = run {
                if (rating >= index + 1) {
                    max = rating == (index + 1).toDouble()
                    1f
                } else if (rating > index) {
                    max = true
                    (rating - index).toFloat()
                } else {
                    max = false
                    0f
                }
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The lambda is remembered per onClick and index so the star keeps the same
                // callback across recompositions. Tapping the third star reports 3.0 whatever the
                // current rating is.
                Star(
                    onClick = if (onClick != null) remember(onClick, index) { { onClick((index + 1).toDouble()) } } else null,
                    fraction = fraction,
                    starSize = starSize,
                    color = filledColor,
                    backgroundColor = emptyColor,
                )
            }
        }

        if (showCount) {
            // Without countStyle, the count uses weight-500 typography at 10sp in the palette
            // gray. A reviewCount of 0 still shows as "(0)".
            Text(
                text = "($reviewCount)",
                modifier = Modifier.align(Alignment.CenterVertically)
                    .padding(start = 2.dp),
                style = countStyle ?: DefactoTypography.current.w500.copy(
                    color = LocalColorsPalette.current.productDetailColorHeaderGray,
                    fontSize = 10.sp,
                    lineHeight = 8.sp
                )
            )
        }
    }
}

/**
 * A fraction of 0 leaves only the outline. Larger fractions widen the fill, and the clip keeps any
 * fill above 1 inside the star.
 */
@Composable
fun Star(
    onClick: (() -> Unit)? = null,
    fraction: Float = 0.3f,
    starSize: Dp = 14.dp,
    color: Color = Color.Black,
    backgroundColor: Color = Color.Transparent,
) {
    // The outline always uses the palette's gray; the filled part uses [color].
    val hollowStarColor = LocalColorsPalette.current.productDetailColorHeaderGray
    // The canvas is clickable only when onClick is non-null, and the wrapper lambda is remembered
    // against that handler.
    Canvas(modifier = Modifier.rtl().size(starSize).then(if (onClick != null) Modifier.safeClickable(onClick = remember(onClick) { { onClick() } }) else Modifier)) {
        val starSizePixel = starSize.toPx()
        val size = size
        // Scaling by the smaller side keeps the star undistorted if the canvas is not square.
        val width = size.minDimension
        // The star path is defined on a 23-unit grid and scaled to the canvas.
        val scale = width / 23f

        // The outline is traced with straight edges, and cubic curves round each tip. Both the
        // relative and the absolute commands are multiplied by scale, so every point stays on the
        // same 23-unit grid.
        val starPath = Path().apply {
            moveTo(12f * scale, 17.27f * scale)
            relativeLineTo(4.15f * scale, 2.51f * scale)
            relativeCubicTo(
                dx1 = .76f * scale,
                dy1 = .46f * scale,
                dx2 = 1.69f * scale,
                dy2 = -.22f * scale,
                dx3 = 1.49f * scale,
                dy3 = -1.08f * scale
            )
            relativeLineTo(-1.1f * scale, -4.72f * scale)
            relativeLineTo(3.67f * scale, -3.18f * scale)
            relativeCubicTo(
                dx1 = .67f * scale,
                dy1 = -.58f * scale,
                dx2 = .31f * scale,
                dy2 = -1.68f * scale,
                dx3 = -.57f * scale,
                dy3 = -1.75f * scale
            )
            relativeLineTo(-4.83f * scale, -.41f * scale)
            relativeLineTo(-1.89f * scale, -4.46f * scale)
            relativeCubicTo(
                -.34f * scale,
                -.81f * scale,
                -1.5f * scale,
                -.81f * scale,
                -1.84f * scale,
                0f * scale
            )
            lineTo(9.19f * scale, 8.63f * scale)
            lineTo(4.36f * scale, 9.04f * scale)
            relativeCubicTo(
                dx1 = -0.88f * scale,
                dy1 = 0.07f * scale,
                dx2 = -1.24f * scale,
                dy2 = 1.17f * scale,
                dx3 = -0.57f * scale,
                dy3 = 1.75f * scale
            )
            relativeLineTo(3.67f * scale, 3.18f * scale)
            relativeLineTo(-1.1f * scale, 4.72f * scale)
            relativeCubicTo(
                -.2f * scale,
                .86f * scale,
                .73f * scale,
                1.54f * scale,
                1.49f * scale,
                1.08f * scale
            )
            lineTo(12f * scale, 17.27f * scale)
            close()
        }


        // The outline is drawn first with a 1dp stroke and round caps and joins, so empty stars
        // still show their shape.
        drawPath(
            starPath,
            color = hollowStarColor,
            style = Stroke(
                width = 1.dp.toPx(),
                cap = StrokeCap.Round,
                join = StrokeJoin.Round
            )
        )

        // The fill width is starSizePixel times fraction, so a 12dp star at 0.6 is filled 7.2dp
        // from the left. Because the fill is drawn after the stroke, it covers the part of the
        // outline inside the filled area.
        withTransform({
            clipPath(starPath)
        }) {
            drawRect(
                color = color,
                size = Size(starSizePixel * fraction, starSizePixel)
            )
        }
    }
}

@Composable
@Preview
private fun PreviewComponentHide() {
    // Shows three full stars, a fourth filled to 60% and an empty fifth, with no count.
    RatingView(
        count = 5,
        rating = 3.6,
        showCount = false,
    )
}

@Composable
@Preview
private fun PreviewComponentShow() {
    // Shows three full stars and a fourth filled to 20%, followed by "(0)" from the default
    // reviewCount.
    RatingView(
        count = 5,
        rating = 3.2,
        showCount = true,
    )
}

@Composable
@Preview
private fun PreviewComponentLabel() {
    // Uses larger stars with top alignment, and the fifth star is half filled.
    RatingView(
        count = 5,
        rating = 4.5,
        starSize = 25.dp,
        showCount = false,
        topAligned = true
    )
}
