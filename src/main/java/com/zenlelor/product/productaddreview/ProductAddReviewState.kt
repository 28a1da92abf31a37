/*
 * Holds the whole add-review screen as one IViewState value. It carries product display data, two
 * rating lists split by whether they have photos, each with its own page counter, camera and
 * gallery readiness and dialog flags, and the review form inputs. Every field has a default, so
 * ProductAddReviewState() alone gives a fresh form. In that form the rating is 5.0, both page
 * counters are 1 and no size is selected.
 */
package com.zenlelor.product.productaddreview

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.zenlelor.base.IViewState
import com.zenlelor.model.ProductBenefitsIconUiModel
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.ProductDetailMediaUiModel
import com.zenlelor.model.ProductDetailProductColorUiModel
import com.zenlelor.model.ProductDetailStaticContentUiModel
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.PwIconUiModel
import com.zenlelor.model.StampImageV2UiModel
import com.zenlelor.network.reviews.responsemodel.CustomerRatingsResponseItem
import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel
import com.zenlelor.quickAddToBasket.model.ProductDescriptionsUiModel

/**
 * copy() is shallow, so every copy shares the same commentText MutableState holder. Text written
 * into that holder shows up in all copies and never needs a new state value. The two ArrayList
 * rating fields are shared the same way, so adding to them in place also changes states made
 * earlier. selectedSizeIndex, productVariantIndex and orderItemId stay null until they are set.
 */
data class ProductAddReviewState(
    val isLoading: Boolean = false,
    val isInitial: Boolean = false,
    val description: ProductDescriptionsUiModel? = null,
    val sizes: ProductSizeUiModel? = null,
    val benefits: List<ProductBenefitsIconUiModel>? = null,
    val colors: List<ProductDetailProductColorUiModel>? = null,
    val medias: List<ProductDetailMediaUiModel>? = null,
    val productDetail: ProductDetailDataUiModel? = null,
    val staticContent: ProductDetailStaticContentUiModel? = null,
    val returnChangeData: ProductDetailStaticContentUiModel? = null,
    val staticContentDetail: List<ProductDetailStaticContentUiModel>? = null,
    val stamp: List<StampImageV2UiModel>? = null,
    val isNewBadgeVisible: String? = null,
    val pwIcon: List<PwIconUiModel>? = null,
    val showVideoButton: Boolean = false,
    val selectedColor: String = "",
    val productVariantRating: ProductVariantRatingUiModel? = null,
    val ratingsWithoutPhoto: ArrayList<ProductVariantRatingUiModel.RatingItem> = arrayListOf(),
    val ratingsWithPhoto: ArrayList<ProductVariantRatingUiModel.RatingItem> = arrayListOf(),
    val ratingWithPhotoPageCount: Int = 1,
    val ratingWithoutPhotoPageCount: Int = 1,
    val selectedTabIndex: Int = 0,

    val productVariantIndex: String? = null,

    val productCode: String = "",
    val selectedImageUris: List<Uri> = emptyList(),
    val capturedImageUri: Uri? = null,

    val shouldShowCameraPermissionRequest: Boolean = false,
    val isCameraReady: Boolean = false,
    val isGalleryReady: Boolean = false,
    val showSettingsDialog: Boolean = false,
    val showSelectCameraGalleryDialog: Boolean = false,

    val selectedPhotoIndex: Int = 0,
    val productRating: Double = 5.0,
    val commentText: MutableState<String> = mutableStateOf(""),
    val selectedSizeIndex: Int? = null,

    val isShowUserName: Boolean = false,
    val message: String? = null,
    val productRatingInfo: CustomerRatingsResponseItem? = null,
    val isSuccessMessage : Boolean = false,
    val isUpdate : Boolean = false,
    val showSuccessScreen : Boolean = false,
    val isFromUserReviews : Boolean = false,
    val orderItemId: String? = null,
    val productRatingEnable: Boolean? = null
) : IViewState
