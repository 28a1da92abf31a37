/*
 * Ties a ScreenshotDetector to the composition: while enabled, the detector runs from the moment
 * the caller enters composition until it leaves (or enabled turns false), and each detected
 * screenshot calls the latest onScreenshotDetected.
 */
package com.zenlelor.product.productdetail.screenshot

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberScreenshotDetector(
    enabled: Boolean,
    onScreenshotDetected: () -> Unit,
) {
    val context = LocalContext.current
    val callback by rememberUpdatedState(onScreenshotDetected)
    DisposableEffect(context, enabled) {
        if (!enabled) return@DisposableEffect onDispose { }
        val detector = ScreenshotDetector(context) { callback() }
        detector.start()
        onDispose { detector.stop() }
    }
}
