/*
 * Encodes a captured camera frame to Base64 off the caller's thread, hides the processing
 * indicator via the view model's state, then passes on either the string or a wrapped capture
 * error, closing the frame in every case.
 */
package com.zenlelor.product.virtualtryon

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun processCapturedImage(
    viewModel: VirtualTryOnViewModel,
    image: ImageProxy,
    onResult: (String) -> Unit,
    onError: (ImageCaptureException) -> Unit
) {
    try {
        val base64String = withContext(Dispatchers.Default) {
            viewModel.encodeImageToBase64(image)
        }

        viewModel.setState { copy(isCaptureLoading = false) }

        onResult(base64String)

    } catch (e: Exception) {
        // The indicator is hidden on failure too, so the UI never stays stuck on it.
        viewModel.setState { copy(isCaptureLoading = false) }
        onError(
            ImageCaptureException(
                ImageCapture.ERROR_UNKNOWN,
                "Image processing failed",
                e
            )
        )
    } finally {
        image.close()
    }
}
