/*
 * Tells the caller each time the soft keyboard opens or closes.
 */
package com.zenlelor.utility

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun KeyboardVisibilityObserver(
    isVisible: (isVisible: Boolean) -> Unit = {},
) {
    val imeVisible = WindowInsets.isImeVisible
    val callback by rememberUpdatedState(isVisible)
    LaunchedEffect(imeVisible) {
        callback(imeVisible)
    }
}
