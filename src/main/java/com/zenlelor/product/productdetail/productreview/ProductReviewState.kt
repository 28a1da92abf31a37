/*
 * Holds the state of a product review view as one immutable value that implements IViewState, so a
 * new state comes from copy() rather than from changing fields. It brings together product detail
 * content (description, sizes, colours, media, static content, stamps), reviews split into lists
 * with and without photos, each with its own page count, and the selected colour, order and rating
 * filters. Dialog state and sort dialog state are kept apart, and rating summaries sit beside the
 * average points and rating counts.
 */
package com.zenlelor.product.productdetail.productreview

import com.zenlelor.base.IViewState
import com.zenlelor.model.ProductBenefitsIconUiModel
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.ProductDetailMediaUiModel
import com.zenlelor.model.ProductDetailProductColorUiModel
import com.zenlelor.model.ProductDetailStaticContentUiModel
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.PwIconUiModel
import com.zenlelor.model.StampImageV2UiModel
import com.zenlelor.network.commonproduct.responseModel.RatingCountModel
import com.zenlelor.product.productList.ProductDialogStateEnum
import com.zenlelor.product.productdetail.ProductDetailDialogState
import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel
import com.zenlelor.quickAddToBasket.model.ProductDescriptionsUiModel
import java.util.HashMap

/**
 * Defaults set up a first state that is full screen, not loading, with no dialog, tab 0, empty
 * lists, null filters and both page counts at 1. Because copy() is shallow, changedComments keeps
 * pointing to the same HashMap unless a new map is passed in. Equality compares every field, map
 * contents included.
 */
data class ProductReviewState(
    val isFullScreen: Boolean = true,
    val isLoading: Boolean = false,
    val sortDialogState: ProductDialogStateEnum = ProductDialogStateEnum.NONE,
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
    val ratingsWithoutPhoto: List<ProductVariantRatingUiModel.RatingItem> = emptyList(),
    val ratingsWithPhoto: List<ProductVariantRatingUiModel.RatingItem> = emptyList(),
    val ratingWithPhotoPageCount: Int = 1,
    val ratingWithoutPhotoPageCount: Int = 1,
    val selectedTabIndex: Int = 0,
    val productVariantIndex: String? = null,
    val dialogState: ProductDetailDialogState = ProductDetailDialogState.None,
    val productCode: String = "",
    val filterColor: String? = null,
    val filterOrder: Int? = null,
    val filterRating: Int? = null,
    val changedComments: HashMap<String, Boolean> = hashMapOf(),
    val changedCommentsList: Map<String, Boolean> = mapOf(),
    val commentSummary: String? = null,
    val baseUrl: String? = null,
    val isBuyed: Boolean? = false,
    val averagePoint1: Double? = null,
    val averagePoint2: Double? = null,
    val averagePoint3: Double? = null,
    val ratingCountList: List<RatingCountModel>? = null,
    val successMessage: String? = null

) : IViewState
