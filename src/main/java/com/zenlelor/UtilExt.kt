/*
 * Wraps a click handler so taps that come too soon after an accepted one are dropped.
 */
package com.zenlelor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember

@Composable
fun safeClick(clickIntervalMillis: Long = 500, onClick: () -> Unit): () -> Unit {
    val lastClickTime = remember { mutableLongStateOf(0L) }

    return remember(clickIntervalMillis, onClick) {
        {
            val currentTime = System.currentTimeMillis()
            // Dropped taps don't move the timestamp: with 500 ms, taps at 1000, 1300 and 1600 run
            // only at 1000 and 1600.
            if (currentTime - lastClickTime.longValue >= clickIntervalMillis) {
                lastClickTime.longValue = currentTime
                onClick()
            }
        }
    }
}
