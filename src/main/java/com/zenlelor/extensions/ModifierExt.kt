/*
 * Compose modifier helpers: a dashed rounded border drawn around the content.
 */
package com.zenlelor.extensions

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a dashed outline with the given corner radius; with advancedClip the content is also
 * clipped to the same rounded shape.
 */
fun Modifier.defactoDashedBorder(
    advancedClip: Boolean = false,
    cornerRadiusDp: Dp = 0.dp,
    color: Color,
    strokeWidth: Dp = 1.dp,
    dashLength: Dp = 4.dp,
    gapLength: Dp = 4.dp,
): Modifier {
    val clipped = if (advancedClip) clip(RoundedCornerShape(cornerRadiusDp)) else this
    return clipped.drawBehind {
        val stroke = strokeWidth.toPx()
        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(cornerRadiusDp.toPx()),
            style = Stroke(
                width = stroke,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), gapLength.toPx()), 0f)
            )
        )
    }
}
