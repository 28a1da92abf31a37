/*
 * Makes a modifier clickable with no indication and a fresh interaction source.
 */
package com.zenlelor.common

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

fun Modifier.noRippleClick(onClick: () -> Unit) = clickable(
    interactionSource = NoRippleInteractionSource(),
    indication = null,
    onClick = onClick,
)
