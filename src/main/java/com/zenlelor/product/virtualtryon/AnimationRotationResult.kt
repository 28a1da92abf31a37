/*
 * Turns each rotation-animation work outcome into view-model state. Failures and the other final
 * non-success outcomes clear the animation loading flag. Success also stores the video URL, clears
 * any error and sends the success event. Queued or running work leaves state as it is.
 */
package com.zenlelor.product.virtualtryon

import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.virtualtryon.worker.AnimationRotationWorkResult

internal fun VirtualTryOnViewModel.onAnimationRotationResult(result: AnimationRotationWorkResult) {
    when (result) {
        is AnimationRotationWorkResult.Error -> setState {
            // A null work message falls back to the localized connection error text.
            copy(
                isRotationLoading = false,
                errorMessage = result.message ?: localRemote("connection.error")
            )
        }

        is AnimationRotationWorkResult.Cancelled,
        is AnimationRotationWorkResult.Blocked,
        is AnimationRotationWorkResult.Unknown -> setState {
            copy(isRotationLoading = false)
        }

        is AnimationRotationWorkResult.Success -> {
            setState {
                copy(
                    isRotationLoading = false,
                    animationRotationVideoUrl = result.videoUrl,
                    errorMessage = null
                )
            }
            // This is called after setState, so the event is sent once the download URL is already
            // in state.
            sendVtonSuccessEvent()
        }

        is AnimationRotationWorkResult.Enqueued,
        is AnimationRotationWorkResult.Running -> Unit
    }
}
