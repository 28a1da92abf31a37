/*
 * Declares the closed set of screen events for the virtual try-on feature, each a data object when
 * it carries nothing or a data class holding its payload. Every event is a subtype of one sealed
 * class that implements IViewEvent, so a receiver can branch on all of them in one exhaustive
 * when.
 */
package com.zenlelor.product.virtualtryon

import android.net.Uri
import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.commonproduct.responseModel.VirtualTryOnItem
import com.zenlelor.network.product.responseModel.TryOnProduct

/**
 * Sealed, so no subtype can be declared outside this file, and a when over VirtualTryOnEvent needs
 * no else branch.
 */
sealed class VirtualTryOnEvent: IViewEvent {
    data object CloseBottomSheet : VirtualTryOnEvent()
    data object OpenBottomSheet : VirtualTryOnEvent()
    data  object OpenCamera : VirtualTryOnEvent()
    data object CloseCamera : VirtualTryOnEvent()
    data object CycleFlashMode : VirtualTryOnEvent()
    data object SwitchCamera : VirtualTryOnEvent()
    /**
     * The photo arrives here as a Uri, while PhotoCaptureSuccess carries it as a Base64 string.
     */
    data class PhotoCaptured(val uri: Uri) : VirtualTryOnEvent()
    data class PickFromGalleryTriggered(val uri: Uri) : VirtualTryOnEvent()
    data class PhotoCaptureSuccess(val base64: String) : VirtualTryOnEvent()
    data class NavigateNext(val navigation: NavSources) : VirtualTryOnEvent()
    data object NavigateBack : VirtualTryOnEvent()
    data class GetProductsTryOn(val itemList: List<VirtualTryOnItem>) : VirtualTryOnEvent()
    /**
     * The generated equals compares ByteArray by reference, so two events holding identical bytes
     * are unequal.
     */
    data class UploadBodyImage(val imageBytes: ByteArray) : VirtualTryOnEvent()

    data object ShowProductBottomSheet : VirtualTryOnEvent()

    
    data class GetTryOnCompose(
        val customerImage: String, 
        val selectedProducts: List<TryOnProduct>
    ) : VirtualTryOnEvent()
    
    data class SelectProduct(
        val category: String, 
        val product: TryOnProduct
    ) : VirtualTryOnEvent()
    
    data object GetCustomerTryOnData : VirtualTryOnEvent()

    data class GetMannequinData(val referenceImage: String) : VirtualTryOnEvent()

    /**
     * Every parameter has a default, so InitializeScreen() carries no list JSON, no reset request
     * and no first image URL.
     */
    data class InitializeScreen(
        val virtualTryOnList: String? = null,
        val shouldResetState: Boolean = false,
        val pdpFirstImageUrl: String? = null
    ) : VirtualTryOnEvent()

    data class VirtualTryOnPdp(val click: String) : VirtualTryOnEvent()
    data class GetAnimationRotation(val referenceImage: String) : VirtualTryOnEvent()

    data class VirtualTryOnCombine(val selectedProducts: List<TryOnProduct>) : VirtualTryOnEvent()
    
    data object VirtualTryOnWait : VirtualTryOnEvent()
    
    data class VirtualTryOnUpload(val click: String) : VirtualTryOnEvent()

    data class SetTryOnComposeFromUrl(val imageUrl: String) : VirtualTryOnEvent()
    data class SetAnimationRotationFromUrl(val videoUrl: String) : VirtualTryOnEvent()
}
