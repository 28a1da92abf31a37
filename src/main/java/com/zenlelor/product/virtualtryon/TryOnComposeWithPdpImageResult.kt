/*
 * Handles outcomes the same way as the plain compose result, for the product-page image flow,
 * except that success leaves animationRotationVideoUrl unchanged.
 */
package com.zenlelor.product.virtualtryon

import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.virtualtryon.worker.TryOnComposeWorkResult

internal suspend fun VirtualTryOnViewModel.onTryOnComposeWithPdpImageResult(result: TryOnComposeWorkResult) {
    when (result) {
        is TryOnComposeWorkResult.Error -> setState {
            copy(
                isComposeLoading = false,
                errorMessage = result.message ?: localRemote("connection.error"),
            )
        }

        is TryOnComposeWorkResult.Cancelled,
        is TryOnComposeWorkResult.Blocked,
        is TryOnComposeWorkResult.Unknown -> setState { copy(isComposeLoading = false) }

        is TryOnComposeWorkResult.Success -> {
            // urlToBase64 is awaited here, so state changes only after conversion ends. A null
            // image stores a null model.
            val convertedUrl = result.resultImage?.let { urlToBase64(it) }
            setState { copy(isComposeLoading = false, tryOnComposeData = convertedUrl, errorMessage = null) }
        }

        is TryOnComposeWorkResult.Enqueued,
        is TryOnComposeWorkResult.Running -> Unit
    }
}
