/*
 * Holds one composable lambda, kept as a single shared instance, that draws a shimmer placeholder
 * as the content of an AnimatedVisibility scope.
 */
package com.zenlelor.storylyplacement

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.zenlelor.ShimmerAnimation

internal object ComposableSingletonsStorylyPlacementScreenKt {
    /**
     * Fills the available width at a fixed 200dp height, clipped to 8dp rounded corners.
     */
    val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
        ShimmerAnimation(
            Modifier
                .fillMaxWidth()
                .height(200.dp)
                .clip(RoundedCornerShape(8.dp))
        )
    }
}
