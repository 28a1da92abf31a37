/*
 * Decodes the state's Base64 photo into bytes and shows them full-height, scaled to fit, through
 * an async image painter.
 */
package com.zenlelor.product.virtualtryon.components

import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.rememberAsyncImagePainter
import com.zenlelor.product.virtualtryon.VirtualTryOnState

@Composable
fun CapturedPhotoView(
    viewState: VirtualTryOnState
) {
    // Keyed on photoBase64, so decoding reruns only when the string changes, not on every
    // recomposition.
    val rememberPhoto = remember(viewState.photoBase64) {
        Base64.decode(viewState.photoBase64, Base64.DEFAULT)
    }
    // The painter's model is the decoded byte array.
    val painter = rememberAsyncImagePainter(model = rememberPhoto)

    // With or without mannequin or compose loading, the photo is drawn with identical painter,
    // height and scaling.
    if (!viewState.isMannequinLoading && !viewState.isComposeLoading) Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .fillMaxHeight(),
        contentScale = ContentScale.Fit
    ) else Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .fillMaxHeight(),
        contentScale = ContentScale.Fit
    )
}
