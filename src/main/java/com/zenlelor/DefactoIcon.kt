/*
 * An icon drawn from a vector at the app's standard 24 dp size.
 */
package com.zenlelor

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Wraps the Material3 Icon so every caller gets the same size; the description and tint pass
 * through as given.
 */
@Composable
fun DefactoIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    tint: Color,
    modifier: Modifier = Modifier,
) {
    // The 24 dp size is chained after the caller's modifier, so any size the caller sets comes
    // first in the chain and wins.
    Icon(
        imageVector = imageVector,
        contentDescription = contentDescription,
        tint = tint,
        modifier = modifier.size(24.dp),
    )
}
