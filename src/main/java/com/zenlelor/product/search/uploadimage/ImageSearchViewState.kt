/*
 * Immutable UI state for image search, replaced through copy by the view model; every flag
 * defaults to false and the Uri to null.
 */
package com.zenlelor.product.search.uploadimage

import android.net.Uri
import com.zenlelor.base.IViewState

data class ImageSearchViewState(
    val loading: Boolean = false,
    val shouldShowCameraPermissionRequest: Boolean = false,
    val isCameraReady: Boolean = false,
    val isGalleryReady: Boolean = false,
    val showSettingsDialog: Boolean = false,
    val capturedImageUri: Uri? = null
) : IViewState
