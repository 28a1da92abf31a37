/*
 * Holds the whole virtual try-on screen state as one immutable value: camera settings, per-step
 * loading flags, step results, error text and product selections. The derived screenState reads
 * these fields to pick which stage of the flow to show.
 */
package com.zenlelor.product.virtualtryon

import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import com.zenlelor.base.IViewState
import com.zenlelor.network.commonproduct.responseModel.VirtualTryOnItem
import com.zenlelor.network.product.responseModel.GetProductsTryOnResponse
import com.zenlelor.network.product.responseModel.TryOnProduct
import com.zenlelor.network.virtualtryon.responsemodel.CustomerVirtualTryOnData

/**
 * Defaults describe a fresh screen: back camera, flash off, no permission, nothing captured and an
 * empty selectedProducts map.
 */
data class VirtualTryOnState(
    val isCameraPermissionGranted: Boolean = false,
    val lensFacing: Int = CameraSelector.LENS_FACING_BACK,
    val flashMode: Int = ImageCapture.FLASH_MODE_OFF,
    val capturedImageUri: Uri? = null,
    val isCaptureLoading: Boolean = false,
    val isMannequinLoading: Boolean = false,
    val isComposeLoading: Boolean = false,
    val isRotationLoading: Boolean = false,
    val photoBase64: String? = null,
    val showCamera: Boolean = false,
    val mannequinSuccessData: String? = null,
    val tryOnComposeData: String? = null,
    val animationRotationVideoUrl: String? = null,
    val errorMessage: String? = null,
    val sheetState: Boolean = false,
    val virtualTryOnList: List<VirtualTryOnItem?>? = null,
    val productsTryOn: List<GetProductsTryOnResponse>? = null,
    val selectedProducts: Map<String, TryOnProduct> = emptyMap(),
    val customerTryOnData: CustomerVirtualTryOnData? = null,
    val isLoadingCustomerData: Boolean = false,
    val uploadedBodyImageUrl: String? = null,
    val isUploadingBodyImage: Boolean = false,
    val hasCustomerBodyImage: Boolean = false,
    val pdpFirstImageUrl: String? = null,
    val isProductsTryOnEnabled: Boolean = false
) : IViewState {

    /**
     * Recomputed on every read, not stored. Branches are checked in order and the first match
     * wins, so a later stage's result hides earlier ones even while their fields stay set.
     */
    val screenState: VirtualTryOnScreenState
        get() = when {
            // The rotation video has top priority. Its tryOnComposeData argument is given
            // tryOnComposeData, which may be null here.
            animationRotationVideoUrl != null -> VirtualTryOnScreenState.AnimationRotation(
                animationRotationVideoUrl = animationRotationVideoUrl,
                tryOnComposeData = tryOnComposeData
            )
            // For example, with both photoBase64 and tryOnComposeData set, this branch is chosen
            // and the captured photo is not shown.
            tryOnComposeData != null -> VirtualTryOnScreenState.TryOnCompose(
                tryOnComposeData = tryOnComposeData,
                isRotationLoading = isRotationLoading,
                errorMessage = errorMessage
            )
            // Reached only when there is a captured photo but no compose or rotation result yet.
            photoBase64 != null -> VirtualTryOnScreenState.PhotoCaptured(
                photoBase64 = photoBase64,
                isMannequinLoading = isMannequinLoading,
                isComposeLoading = isComposeLoading,
                errorMessage = errorMessage
            )
            else -> VirtualTryOnScreenState.Initial(
                isLoading = isLoadingCustomerData,
                errorMessage = errorMessage
            )
        }
}
