/*
 * Draws a small round button that shows either a tinted drawable icon or a spinning progress ring,
 * depending on `isLoading`. The same flag also disables the tap, so `onClick` cannot fire again
 * while the caller's work is still running.
 */
package com.zenlelor.checkout.shoppingCart.components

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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenlelor.theme.localColorsPalette

/**
 * The default colours come from `localColorsPalette.current`, so calling this without giving
 * colours needs that palette in the composition; the background defaults to the palette's white at
 * half opacity.
 */
@Composable
fun CircularIconWithProgress(
    modifier: Modifier = Modifier,
    @DrawableRes iconResId: Int,
    contentDescription: String,
    isLoading: Boolean,
    onClick: () -> Unit,
    size: Dp = 24.dp,
    backgroundSize: Dp = 24.dp,
    iconSize: Dp = 16.dp,
    backgroundColor: Color = localColorsPalette.current.white.copy(alpha = 0.5F),
    iconColor: Color = localColorsPalette.current.blackDefault,
) {
    // The outer `size` sets the visible circle, which is filled with `backgroundColor`.
    Surface(
        modifier = modifier.size(size),
        shape = CircleShape,
        color = backgroundColor,
    ) {
        // Only this Box takes taps, so with the defaults (24dp and 24dp) the whole circle is
        // clickable.
        Box(
            modifier = Modifier
                .size(backgroundSize)
                .clickable(
                    enabled = !isLoading,
                    onClick = onClick,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Both branches use `iconSize`, so switching between spinner and icon keeps the same
            // footprint.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(iconSize),
                    strokeWidth = 2.dp,
                    color = iconColor,
                )
            } else {
                // Only the icon carries `contentDescription`; the spinner shown while loading has
                // none.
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
