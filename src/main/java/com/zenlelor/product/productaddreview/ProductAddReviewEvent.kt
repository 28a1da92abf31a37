package com.zenlelor.product.productaddreview

import android.content.Context
import android.net.Uri
import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

/**
 * This is an interface that represents a set of events related to adding product reviews.
 * It extends [IViewEvent] interface.
 */
sealed interface ProductAddReviewEvent : IViewEvent {

    /**
     * Emits an event when the take photo option is clicked.
     */
    data object OnTakePhotoClick : ProductAddReviewEvent

    /**
     * Emits an event when the gallery option is clicked.
     */
    data object OnGalleryClick : ProductAddReviewEvent

    /**
     * Emits an event to show select camera/gallery dialog.
     */
    data class ShowSelectCameraGalleryDialog(val selectedPhotoIndex: Int) : ProductAddReviewEvent

    /**
     * Emits an event to hide select camera/gallery dialog.
     */
    data object HideSelectCameraGalleryDialog : ProductAddReviewEvent

    /**
     * Emits an event to navigate back to the previous screen.
     */
    data object NavigateBack : ProductAddReviewEvent

    /**
     * Emits an event to navigate to the next screen.
     */
    data class NavigateNext(val navigation: NavSources) : ProductAddReviewEvent

    /**
     * Emits an event to check camera permission.
     */
    data object CheckCameraPermission : ProductAddReviewEvent

    /**
     * Emits an event to check gallery permission.
     */
    data object CheckGalleryPermission : ProductAddReviewEvent

    /**
     * Emits an event to dismiss the settings dialog.
     */
    data object DismissSettingsDialog : ProductAddReviewEvent

    /**
     * Emits an event when camera permission is granted or denied.
     */
    data class OnCameraPermissionResult(val isGranted: Boolean) : ProductAddReviewEvent

    /**
     * Emits an event when a photo is picked from the gallery.
     */
    data class OnGalleryPicked(val uri: Uri) : ProductAddReviewEvent

    /**
     * Emits an event to insert or update product variant rating.
     */
    data object InsertOrUpdateProductVariantRating : ProductAddReviewEvent

    /**
     * Emits an event to create an image URI.
     */
    data class CreateImageUri(val context: Context) : ProductAddReviewEvent

    /**
     * Emits an event when a photo is taken.
     */
    data class OnPhotoTaken(val isSuccess: Boolean) : ProductAddReviewEvent

    /**
     * Emits an event when a selected size is changed.
     */
    data class OnSelectedSizeChanged(val selectedSizeIndex: Int) : ProductAddReviewEvent

    /**
     * Emits an event when a rating is changed.
     */
    data class OnRatingChanged(val productRating: Double) : ProductAddReviewEvent

    /**
     * Emits an event when a user name visibility is changed.
     */
    data class OnShowUserNameChanged(val isShowUserName: Boolean) : ProductAddReviewEvent

    /**
     * Emits an event to remove an image.
     */
    data class OnRemoveImage(val imageUri: Uri) : ProductAddReviewEvent

    /**
     * Emits an event when a product rating is inserted or updated successfully.
     */
    data object InsertOrUpdateSuccess : ProductAddReviewEvent
}
