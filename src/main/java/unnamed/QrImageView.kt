package unnamed

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Shows a QR code that arrives as encoded image bytes (PNG/JPEG, already Base64-decoded by the
 * caller). Callers pass the bytes under one of three names: [qr], [bytes] or [inputByteArray]; the
 * first non-null one is drawn. Bytes that do not decode to an image draw nothing.
 */
@Composable
fun QrImageView(
    qr: ByteArray? = null,
    bytes: ByteArray? = null,
    inputByteArray: ByteArray? = null,
    modifier: Modifier = Modifier,
    size: Dp = 200.dp,
) {
    val data = qr ?: bytes ?: inputByteArray ?: return
    val bitmap = remember(data) { BitmapFactory.decodeByteArray(data, 0, data.size) } ?: return
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = "QR code",
        modifier = modifier.size(size),
        contentScale = ContentScale.Fit,
        // A QR code is drawn pixel-sharp, without smoothing.
        filterQuality = FilterQuality.None,
    )
}
