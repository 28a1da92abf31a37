/*
 * Runs the height collapse once: if the animation has not been shown, it animates progress to zero
 * over one second and then reports that it is finished.
 */
package com.zenlelor.home.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.tween

suspend fun homeLandingHeightAnimation(
    isAnimationShown: Boolean,
    heightAnimationProgress: Animatable<Float, AnimationVector1D>,
    onAnimationFinished: () -> Unit,
) {
    if (!isAnimationShown) {
        // animateTo suspends until the animation ends, so onAnimationFinished runs after the
        // collapse. If the coroutine is cancelled, the callback is not called.
        heightAnimationProgress.animateTo(
            targetValue = 0f,
            animationSpec = tween(
                durationMillis = 1000, easing = EaseInOut
            )
        )
        onAnimationFinished()
    }
}
