/*
 * Turns try-on compose work outcomes into state. Errors stop loading and show a message, and the
 * other final outcomes only stop loading. Success converts the result image with urlToBase64,
 * stores it as the model and hides the animation.
 */
package com.zenlelor.product.virtualtryon

import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.virtualtryon.worker.TryOnComposeWorkResult

internal suspend fun VirtualTryOnViewModel.onTryOnComposeResult(result: TryOnComposeWorkResult) {
    when (result) {
        is TryOnComposeWorkResult.Error -> setState {
            copy(
                isComposeLoading = false,
                errorMessage = result.message ?: localRemote("connection.error")
            )
        }

        is TryOnComposeWorkResult.Cancelled,
        is TryOnComposeWorkResult.Blocked,
        is TryOnComposeWorkResult.Unknown -> setState { copy(isComposeLoading = false) }

        is TryOnComposeWorkResult.Success -> {
            // A null resultImage stores a null model instead of skipping the update.
            val convertedUrl = result.resultImage?.let { urlToBase64(it) }
            setState {
                copy(
                    isComposeLoading = false,
                    tryOnComposeData = convertedUrl,
                    errorMessage = null,
                    animationRotationVideoUrl = null
                )
            }
        }

        is TryOnComposeWorkResult.Enqueued,
        is TryOnComposeWorkResult.Running -> Unit
    }
}
