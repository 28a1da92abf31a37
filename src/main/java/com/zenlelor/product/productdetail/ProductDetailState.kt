/*
 * Holds everything the product detail screen shows or reacts to as one immutable value that
 * implements IViewState. Its defaults describe a screen before any data arrives: full screen, a
 * first load still pending, no product data, and every panel, sheet and overlay closed. Being a
 * data class, it gets structural equality and copy, so each change is a new instance with only the
 * touched fields replaced. The product payload, the selected colour, size and length, the
 * recommendation lists, the expansion flags and the virtual try-on data all sit side by side here.
 * The one derived method reads only productBaseData, so it gives a meaningful tab only after that
 * field is filled.
 */
package com.zenlelor.product.productdetail

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntSize

import com.zenlelor.base.IViewState
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.model.KaspiModel
import com.zenlelor.model.ProductBenefitsIconUiModel
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.ProductDetailMediaUiModel
import com.zenlelor.model.ProductDetailPriceModel
import com.zenlelor.model.ProductDetailProductColorUiModel
import com.zenlelor.model.ProductDetailStaticContentUiModel
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.ProductSubLengths
import com.zenlelor.model.PwIconUiModel
import com.zenlelor.model.SizeVariant
import com.zenlelor.model.StampImageV2CbUiModel
import com.zenlelor.model.StampImageV2UiModel
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.network.commonproduct.responseModel.ProductDetailData
import com.zenlelor.network.commonproduct.responseModel.VirtualTryOnItem
import com.zenlelor.network.virtualtryon.responsemodel.CustomerVirtualTryOnData
import com.zenlelor.product.productdetail.moduleContent.model.ProductDetailModuleContentModel
import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel
import com.zenlelor.quickAddToBasket.model.ProductDescriptionsUiModel

/**
 * Most content fields default to null. The stamp lists, kaspiModelList and the two CMS module
 * lists start as empty lists but are still nullable, so code that reads them must handle both null
 * and empty. The flags isFindMySizeVisible and vte are nullable Booleans that default to false.
 * productBenefitIconsDisabled defaults to true, so benefit icons start out disabled.
 * expandedModuleItems is a Set, so adding a module index that is already there changes nothing.
 * copy is shallow, so newSizes and the other collections are shared between the old and the new
 * state rather than duplicated. Mutating that ArrayList in place changes both instances, and
 * equality checks between them cannot see the change.
 */
data class ProductDetailState constructor(

    val isFullScreen: Boolean = true,
    val isLoading: Boolean = false,
    val isFirstInitialLoading: Boolean = true,
    val isCategoryChild: Boolean = false,
    val productBaseData: ProductDetailData? = null,
    val productMatrixCode: String = "",
    val similarType: Int? = null,
    val description: ProductDescriptionsUiModel? = null,
    val sizes: ProductSizeUiModel? = null,
    val newSizes: ArrayList<SizeVariant>? = null,
    val length: List<ProductSubLengths>? = null,
    val benefits: List<ProductBenefitsIconUiModel>? = null,
    val colors: List<ProductDetailProductColorUiModel>? = null,
    val medias: List<ProductDetailMediaUiModel>? = null,
    val productDetail: ProductDetailDataUiModel? = null,
    val staticContent: ProductDetailStaticContentUiModel? = null,
    val returnChangeData: ProductDetailStaticContentUiModel? = null,
    val staticContentDetail: List<ProductDetailStaticContentUiModel>? = null,
    val stamp: List<StampImageV2UiModel>? = emptyList(),
    val stmv2up: List<StampImageV2UiModel>? = emptyList(),
    val stmv2cb: List<StampImageV2CbUiModel>? = emptyList(),
    val isNewBadgeVisible: String? = null,
    val newProductBadgeText: String? = null,
    val pwIcon: List<PwIconUiModel>? = null,
    val productUrl: String = "",
    val showVideoButton: Boolean = false,
    val selectedColor: String = "",

    val galleryMedia: List<ProductDetailMediaUiModel>? = null,
    val productVariantRating: ProductVariantRatingUiModel? = null,
    val productVariantIndex: String? = null,
    val productMatrixVariantId: String? = null,
    val productMatrixVariantLengthId: String? = null,
    val select: String? = null,

    val dialogState: ProductDetailDialogState = ProductDetailDialogState.None,
    val successMessage: String? = null,
    val errorMessage: String? = null,
    val argumentForQuickAdd: ProductDetailDataUiModel? = null,
    val similarProducts: List<ProductBanner>? = null,
    val recommendationProducts: List<ProductBanner>? = null,
    val pdpRecommendationProducts: List<ProductBanner>? = null,
    val showSimilarProductsLoader: Boolean = false,
    val animatedImageUrl: String? = null,
    val basketItemCount: Int? = 0,
    val isRegionTurkey: Boolean = true,
    val isFavorite: Boolean = false,
    val currencyName: String? = null,
    val commentSummary: String? = null,

    val culture: CultureModel? = null,
    val selectedItemOffset: Offset? = null,
    val selectedItemSize: IntSize? = null,
    val listingName: String? = null,
    val referrerItemListName: String? = null,
    val listingId: String? = null,



    val colorLoading: Boolean = false,
    val isBuyCombineVisible: Boolean = false,
    val isBuySimilarVisible: Boolean = false,
    val useOriginalImageUrl: Boolean = false,
    val priceModel: ProductDetailPriceModel? = null,

    val isGalleryVisible: Boolean = false,
    val isShareModalVisible: Boolean = false,
    val isScreenshotShareOverlayVisible: Boolean = false,
    val lastScreenshotTimestamp: Long = 0L,
    val lastSeenPhotoIndex: Int = 0,
    val selectedRegion: String? = null,
    val productQrCode: String? = null,
    val isFindMySizeVisible: Boolean? = false,
    val kaspiModelList: List<KaspiModel>? = emptyList(),
    val productInfoNotFoundMessage: String? = null,
    val productRatingEnable: Boolean? = null,
    val productDetailProductRatingEnable: Boolean? = null,

    val sceneName: String? = null,

    val offset: Int? = null,

    val carouselPosition: Int? = null,
    val lastResetAt: Long? = null,

    val firstTabTitle: String? =null,
    val secondTabTitle: String? =null,

    val isSyteSimilarProductVisible: Boolean? = null,
    val isSyteCombineEnable: Boolean? = null,

    val isDetailContentVisible: Boolean =false,
    val bubblePopupType: BubblePopupTypeEnum? = null,
    val searchQuery: String? = null,
    val recommendationId: Int? = null,

    val pdpVerticalVariant: Boolean = false,
    val cmsModuleItemsPaymentReturn: List<ProductDetailModuleContentModel>? = emptyList(),
    val cmsModuleItemsPaymentInfo: List<ProductDetailModuleContentModel>? = emptyList(),
    val expandedModuleItems: Set<Int> = emptySet(),

    val isSizeChartExpanded: Boolean = false,
    val isProductInfoExpanded: Boolean = false,
    val measurementText: AnnotatedString? = null,
    val isProductReviewExpanded: Boolean = false,

    val isSizeBottomSheetVisible: Boolean = false,
    val isLengthBottomSheetVisible: Boolean = false,

    val shouldScrollToColorArea: Boolean = false,
    val isColorAreaVisible: Boolean = false,
    val isColorAreaPermanent: Boolean = false,
    val recommendationDetail: RecommendationProductDetail? = null,

    val isRecommendationSizeBottomSheetVisible: Boolean = false,
    val isRecommendationLengthBottomSheetVisible: Boolean = false,

    val maxImageCount: Int? = null,
    val videoPosition: Int? = null,
    val fromBarcodeScan: Boolean = false,
    val guestFavoriteDisabled: Boolean = false,

    val virtualTryOnConsent: Boolean = false,
    val vte: Boolean? = false,
    val vtol: List<VirtualTryOnItem>? = null,
    val customerTryOnData: CustomerVirtualTryOnData? = null,
    val isLoadingCustomerData: Boolean = false,
    val isLoggedIn: Boolean = false,
    val isEqActive: Boolean = false,
    val productBenefitIconsDisabled: Boolean = true,
    val isRefreshing: Boolean = false,
    val isTwoSplitView: Boolean = false,
    val selectedSubLength: String? = null



) : IViewState {
    // Maps the product's gender id to the size chart tab shown first
    fun getStartIndexForSizeChart(): Int {
        // Returns the size chart tab index, from 0 to 4, by matching the raw gender id string of
        // productBaseData against fixed ids. If productBaseData or its productGenderId is null, or
        // the id is not listed, the else branch gives 0, which is the same result as the ids
        // mapped to 0 explicitly. For example, a state still at its defaults has a null
        // productBaseData and so starts the chart on tab 0. The match is an exact string
        // comparison, so an id that differs in case or whitespace also falls back to 0. New tabs
        // or ids need a branch here.
        return when (this.productBaseData?.productGenderId) {
            "760de5b7-fb00-40c1-a8f7-88e1007220d2" -> 1
            "5127df18-1cf0-4353-a797-4147267ec399" -> 1
            "872d9e8b-e586-468b-aa4c-99817c24123b" -> 1
            "0217ce21-ceb0-4339-ab37-5537bda8a8e6" -> 1
            "50ad63ad-6a8e-4245-a59a-4aa91ff94717" -> 1
            "a677df48-eb1a-4901-b8ba-0e270fbe6956" -> 2
            "bd1fb7a3-94cb-4f0f-9ae7-49cf524b1540" -> 2
            "d088af06-90ed-4669-84de-9a80571fc69e" -> 2
            "8ad89ee9-9d69-4aaa-808f-32587dd1a043" -> 2
            "1a881839-18e3-4fd7-91e3-f1e0873dec29" -> 2
            "a7ea662c-33b4-467b-b8b3-8909157e9ffe" -> 3
            "1fb7b0bd-ae13-413e-9adf-020d977bb150" -> 3
            "5ee13cdb-3b9a-4389-96a4-35d883e2d6c6" -> 3
            "9badb69a-8f37-41c3-87bb-56a546f1e1df" -> 3
            "cce5b456-1bab-4721-8d6e-bf41fc2de3cc" -> 3
            "6074123e-7523-4412-870a-a94d405c4c31" -> 4
            "79601153-4a0c-4ae8-9173-57ba97c4312a" -> 4
            "b705304b-172b-4d3b-9cc8-a65fb3918ade" -> 4
            "beb2a993-2be2-498b-acef-d83d00e6a949" -> 4
            "3e2e06f9-8884-40fe-ae78-42a680fb93c7" -> 4
            "2952374e-c8bf-4bbc-8fd1-a484541bd719" -> 4
            "70b9a950-1a8d-4739-a729-e7a63bfab5e7" -> 4
            "707a565c-0ab6-4f7f-8969-00ab16612bc6" -> 4
            "2340ed02-6d75-4c3b-9e17-b97bc4c2828c" -> 4
            "323fb77b-05d3-4e3f-ae31-e8071e6f0ec8" -> 4
            "651ce764-d086-43c5-918a-ec115f46b453" -> 0
            "b8e6cb85-83c4-4d8f-a0d0-41a7dea926cd" -> 0
            "311f3761-9848-41db-a3cc-1a84546c2b02" -> 0
            "e35f0b0f-c4f2-4351-8085-d84161228aed" -> 0
            "bdfa0079-899e-4869-a1cb-6bb4daae7822" -> 0

            else -> 0
        }
    }
}
