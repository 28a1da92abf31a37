/*
 * Defines the closed set of events for the image search screen: gallery picking, camera capture
 * with permission checks, a settings dialog and navigation. Because it is sealed, a `when` over
 * these events can be exhaustive.
 */
package com.zenlelor.product.search.uploadimage

import android.content.Context
import android.net.Uri
import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface ImageSearchViewEvent : IViewEvent {
    data object CheckGalleryPermission : ImageSearchViewEvent
    data class OnGalleryPicked(val uri: Uri): ImageSearchViewEvent
    data object OnBackClick : ImageSearchViewEvent
    data object OnTakePhotoClick: ImageSearchViewEvent
    /**
     * Carries only whether capture succeeded, not the image itself.
     */
    data class OnPhotoTaken(val isSuccess: Boolean): ImageSearchViewEvent
    data object DismissSettingsDialog: ImageSearchViewEvent
    data object OnGalleryClick : ImageSearchViewEvent
    data object CheckCameraPermission : ImageSearchViewEvent
    data class OnCameraPermissionResult(val isGranted: Boolean) : ImageSearchViewEvent
    /**
     * Holds a Context, so an instance should not be kept beyond the screen that sent it.
     */
    data class CreateImageSearchUri(val context: Context) : ImageSearchViewEvent
    data class NavigateNext(val navigation: NavSources): ImageSearchViewEvent
    data class CameraButtonEvent(
        val name : String,
        val appViewName: String
    ) : ImageSearchViewEvent
}
