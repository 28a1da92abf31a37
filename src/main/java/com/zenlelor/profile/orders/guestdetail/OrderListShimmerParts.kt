/*
 * The pieces the guest order detail's loading placeholder is built from: a shimmer modifier that
 * slides a light gradient band across whatever it decorates (the same band ShimmerAnimation
 * draws), a round placeholder for an image, and a fixed-height spacer.
 */
package com.zenlelor.profile.orders.guestdetail

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal fun Modifier.shimmer(): Modifier = composed {
    val translate = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 2000f,
        animationSpec = infiniteRepeatable(animation = tween(durationMillis = 1500, easing = LinearEasing))
    )
    background(
        Brush.linearGradient(
            colors = listOf(Color.LightGray.copy(alpha = 0.2f), Color.White, Color.LightGray.copy(alpha = 0.2f)),
            start = Offset(translate.value - 500f, translate.value - 500f),
            end = Offset(translate.value, translate.value)
        )
    )
}

@Composable
internal fun CircularLoader(modifier: Modifier = Modifier) {
    Box(modifier = modifier.background(Color.LightGray.copy(alpha = 0.2f), CircleShape))
}

@Composable
internal fun SpacerHeight(modifier: Modifier = Modifier, height: Dp) {
    Spacer(modifier = modifier.height(height))
}
