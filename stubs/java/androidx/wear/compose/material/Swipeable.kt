// Stand-in for androidx.wear.compose.material's swipeable API (the served wear compose-material needs
// Compose 1.9): the same API from androidx.compose.material 1.7.6, handed on.
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package androidx.wear.compose.material

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.swipeable as materialSwipeable
import androidx.compose.material.rememberSwipeableState as materialRememberSwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Marks the wear material API that is still experimental. */
@RequiresOptIn(message = "This wear material API is experimental.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalWearMaterialApi

/**
 * A plain alias of the material class, unlike wear's own SwipeableState class, so material and
 * wear swipeable states are one type here and can be passed to either API.
 */
typealias SwipeableState<T> = androidx.compose.material.SwipeableState<T>

typealias ThresholdConfig = androidx.compose.material.ThresholdConfig

typealias FractionalThreshold = androidx.compose.material.FractionalThreshold

@Composable
fun <T : Any> rememberSwipeableState(
    initialValue: T,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmStateChange: (newValue: T) -> Boolean = { true },
): SwipeableState<T> = materialRememberSwipeableState(initialValue, animationSpec, confirmStateChange)

fun <T> Modifier.swipeable(
    state: SwipeableState<T>,
    anchors: Map<Float, T>,
    orientation: Orientation,
    enabled: Boolean = true,
    reverseDirection: Boolean = false,
    interactionSource: MutableInteractionSource? = null,
    thresholds: (from: T, to: T) -> ThresholdConfig = { _, _ -> FractionalThreshold(0.5f) },
    velocityThreshold: androidx.compose.ui.unit.Dp = SwipeableDefaults.VelocityThreshold,
): Modifier = materialSwipeable(
    state = state,
    anchors = anchors,
    orientation = orientation,
    enabled = enabled,
    reverseDirection = reverseDirection,
    interactionSource = interactionSource,
    thresholds = thresholds,
    velocityThreshold = velocityThreshold,
)
