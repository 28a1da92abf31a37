/*
 * Turns a Base64-encoded image string into a bitmap and shows it as a square, 150 dp by default,
 * scaled to fit. The decode is cached by remember, so it runs again only when a different string
 * arrives.
 */
package com.zenlelor.profile.orders.components

import android.util.Base64

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation

@Composable
fun QRCodeImage(
    base64String: String,
    modifier: Modifier = Modifier,
    size: Dp = 150.dp
) {
    // base64String is the remember key, so recompositions with the same string reuse the decoded
    // bitmap instead of decoding again.
    val bitmap = remember(base64String) {
        try {
            val decodedBytes = Base64.decode(base64String, Base64.DEFAULT)
            BitmapFactoryInstrumentation.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        } catch (e: Exception) {
            // Any decode failure, such as malformed Base64, gives null instead of crashing the
            // composition.
            null
        }
    }

    // When the bitmap is null nothing is emitted, so the caller's modifier and size take up no
    // space.
    bitmap?.let {
        Image(
            bitmap = it.asImageBitmap(),
            contentDescription = "QR Code",
            modifier = modifier.size(size),
            contentScale = ContentScale.Fit
        )
    }
}
