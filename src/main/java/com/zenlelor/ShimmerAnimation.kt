/*
 * Draws a diagonal gradient band that slides across a Box without end, as a loading placeholder.
 * An infinite transition moves a value linearly from 0 to 2000 each cycle, and the brush is
 * rebuilt from that value on every frame.
 */
package com.zenlelor

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun ShimmerAnimation(
    modifier: Modifier = Modifier,
    colors: List<Color> = listOf(
        Color.LightGray.copy(alpha = 0.2f),
        Color.White,
        Color.LightGray.copy(alpha = 0.2f)
    ),
    durationMillis: Int = 1500
) {
    val transition = rememberInfiniteTransition()
    // infiniteRepeatable restarts at 0 after each cycle, so the band jumps back to the top-left
    // instead of reversing.
    val translateAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = 2000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing
            )
        )
    )
    // The band spans 500 px on each axis and ends at the animated value, e.g. at 1000 it runs from
    // (500,500) to (1000,1000).
    val brush = Brush.linearGradient(
        colors = colors,
        start = Offset(translateAnim.value - 500f, translateAnim.value - 500f),
        end = Offset(translateAnim.value, translateAnim.value)
    )
    Box(
        modifier = modifier
            .background(
                brush = brush
            )
    )
}
