/*
 * Draws a store receipt's barcode from the image bytes the server sends (already decoded from
 * Base64 by the caller), across the full width at a fixed height. Bytes that do not decode to an
 * image draw nothing.
 */
package com.zenlelor.profile.orders.components

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

@Composable
fun BarcodeView(bytes: ByteArray) {
    val bitmap = remember(bytes) { BitmapFactory.decodeByteArray(bytes, 0, bytes.size) } ?: return
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = "Barcode",
        modifier = Modifier.fillMaxWidth().height(80.dp),
        contentScale = ContentScale.Fit,
        // Bars are drawn pixel-sharp, without smoothing, so scanners can read them.
        filterQuality = FilterQuality.None,
    )
}
