/*
 * Draws a small circular icon button that shows a spinner in place of its icon while work is in
 * progress. A circular Surface of `size` paints the background. Inside it, a Box of
 * `backgroundSize` takes the clicks and centres either the icon or the spinner at `iconSize`. The
 * caller owns `isLoading` and must switch it on and off around whatever `onClick` starts.
 */
package com.zenlelor.components.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenlelor.features.common.R
import com.zenlelor.theme.LocalColorsPalette

/**
 * The default colours are read from LocalColorsPalette each time this composes, so they follow the
 * surrounding theme unless the caller overrides them.
 */
@Composable
fun CircularIconWithProgress(
    modifier: Modifier = Modifier,
    @DrawableRes iconResId: Int = 0,
    contentDescription: String = "",
    isLoading: Boolean = false,
    onClick: () -> Unit,
    size: Dp = 24.dp,
    backgroundSize: Dp = 24.dp,
    iconSize: Dp = 16.dp,
    backgroundColor: Color = LocalColorsPalette.current.white.copy(alpha = 0.5f),
    iconColor: Color = LocalColorsPalette.current.blackDefault,
    ){

    Surface(
        modifier = modifier.size(size),
        shape = CircleShape,
        color = backgroundColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = null,
    ) {
        // Clicks are handled by the inner Box rather than the Surface, and they are disabled while
        // loading, so repeated taps cannot call onClick again until isLoading is false.
        Box(
            modifier = Modifier
                .size(backgroundSize)
                .clickable(
                    onClick = onClick,
                    enabled = !isLoading,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The spinner and the icon share iconSize and iconColor, so switching between them
            // keeps the layout and tint the same.
            if (isLoading) {
                CircularProgressIndicator(
                    color = iconColor,
                    strokeWidth = 2.dp,
                    modifier = Modifier.size(iconSize),
                )
            } else {
                Icon(
                    painter = painterResource(iconResId),
                    contentDescription = contentDescription,
                    modifier = Modifier.size(iconSize),
                    tint = iconColor,
                )
            }
        }
    }
}




/**
 * The preview uses opaque white in place of the half-transparent default background.
 */
@Composable
@Preview
fun CircularIconWithProgressPreview() {
    CircularIconWithProgress(
        iconResId = R.drawable.ic_heart_outlined_common,
        contentDescription = "listing",
        backgroundColor = Color.White,
        isLoading = false,
        onClick = { },
    )
}
