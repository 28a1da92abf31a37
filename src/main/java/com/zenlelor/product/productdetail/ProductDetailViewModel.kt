/*
 * Declares a private screen-name constant visible only within this file.
 */
/*
 * Drives the product detail screen: at construction it reads navigation arguments from the
 * SavedStateHandle, Amplitude experiment variants, region settings from ContentManager and culture
 * and basket values from shared preferences, and merges them into one ProductDetailState. Only
 * after that state is seeded does init call loadPageData, which sets the progress flag, fires the
 * CMS payment requests and launches the main product request. When that launch finishes, the after
 * block requests PDP recommendations and clears the refreshing flag. CDN URL fields are built once
 * from globalSettings and regionsSettingModel, so they do not follow later changes to those
 * settings.
 */
package com.zenlelor.product.productdetail

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.capi.CapiService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.analyser.syte.Product
import com.zenlelor.analyser.syte.RawData
import com.zenlelor.analyser.syte.SyteAddToCartModel
import com.zenlelor.analyser.syte.SyteService
import com.zenlelor.analyser.wawlabs.WawLabsService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.calculateScreenDetailWidth
import com.zenlelor.cms.CmsViewHelper
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.enums.ImageTypeEnum
import com.zenlelor.extensions.fraction
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGet1Digit
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.insider.IInsiderHelper
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.model.LastVisitedProduct
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.KaspiModel
import com.zenlelor.model.MediaTypeEnum
import com.zenlelor.model.ProductBenefitsIconUiModel
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.ProductDetailMediaUiModel
import com.zenlelor.model.ProductDetailProductColorUiModel
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.ProductSubLengths
import com.zenlelor.model.ReferrerModel
import com.zenlelor.model.SizeVariant
import com.zenlelor.model.favorite.toFavoriteItemUi
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.toFavoriteItemUi
import com.zenlelor.model.productlist.toUiModel
import com.zenlelor.model.toUiModel
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.cms.repository.ICmsModuleRepository
import com.zenlelor.network.cms.responseModel.CmsModuleResponse
import com.zenlelor.network.cms.responseModel.toDomainModel
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import com.zenlelor.network.product.repository.IProductRepository
import com.zenlelor.network.virtualtryon.repository.IVirtualTryOnUserRepository
import com.zenlelor.product.BuildConfig
import com.zenlelor.product.buyCombine.model.toDomainModel
import com.zenlelor.product.productdetail.model.toDomainModel as toPdpDomainModel
import com.zenlelor.product.productdetail.moduleContent.model.ProductDetailModuleContentModel
import com.zenlelor.product.productdetail.productreview.model.toUiModel
import com.zenlelor.router.DeeplinkHelper
import com.zenlelor.util.DeviceUtil
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.dateToString
import com.zenlelor.util.sendLog
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import timber.log.Timber

private const val SCREEN_NAME = "ProductDetailScreen"

/**
 * Product Detail Page ViewModel
 */
@HiltViewModel
class ProductDetailViewModel @Inject constructor(
    internal val productUseRepository: IProductRepository,
    private val settingSharedPref: ISettingsSharedPref,
    savedStateHandle: SavedStateHandle,
    private val authManager: IAuthenticationSharedPref,
    private val insiderManager: IInsiderHelper,
    private val basketSharedPref: IBasketSharedPref,
    internal val favoriteRepository: IFavoriteRepository,
    private val commonRepository: ICommonProductRepository,
    internal val remoteConfig: IRemoteConfig,
    private val deeplinkHelper: DeeplinkHelper,
    @Named("headerInterceptor")
    private val headerInterceptor: Interceptor,
    internal val amplitudeService: AmplitudeService,
    private val deviceUtil: DeviceUtil,
    internal val insiderService: InsiderService,
    internal val firebaseService: FirebaseService,
    internal val adjustService: AdjustService,
    private val syteService: SyteService,
    private val capiService: CapiService,
    private val wawLabsService: WawLabsService,
    private val trackingHelper: TrackingHelper,
    private val cmsModuleRepository: ICmsModuleRepository?,
    private val kochavaService: KochavaService,
    private val virtualTryOnUserRepository: IVirtualTryOnUserRepository,
) :
    BaseViewModel<ProductDetailState, ProductDetailEvent>() {

    /**
     * Keeps the constructor's SavedStateHandle as a public property, while init reads the
     * navigation arguments straight from the parameter.
     */
    val savedStateHandle: SavedStateHandle = savedStateHandle

    // ========================================
    // CDN URLs
    // ========================================

    private val url = ContentManager.globalSettings?.cdnPath.let {
        "https:".plus(it)
    }

    /** Gallery image base URL */
    internal var galleryUrl = "$url/1500/"

    /** Gallery video CDN path */
    internal val galleryVideoUrl = url

    /** Image slider base URL, sized to the screen detail width */
    internal var productImageSliderUrl = "$galleryVideoUrl/${calculateScreenDetailWidth()}/"

    /** Stamp image base URL */
    internal val stampBaseUrl = "$galleryVideoUrl/patlangac/"

    /** Base URL for sharing products */
    internal val shareProductUrl = "${ContentManager.regionsSettingModel?.url}/"

    /** New badge image base URL */
    internal var newImageBadgeBaseUrl = "$galleryVideoUrl/"

    /** Quick add to basket product image */
    internal val quickAddToBasketUrl = "$galleryVideoUrl/150/"

    /** PDP recommendation product image */
    private val pdpRecommendationImageUrl = "$galleryVideoUrl/250/"

    /** New product badge text flag */
    private val isNewBannerTextEnabled = ContentManager.globalSettings?.enableNewProductBadgeTextPDP == true
    /**
     * Both parts come from the same experiment key, the first from "aiAssistanturl" and the second
     * from "variant". Either becomes an empty string when the variant or its field is missing.
     * Since this is a val, the pair is fixed at construction.
     */
    val dehaModel: Pair<String, String> by mutableStateOf(
        Pair(
            amplitudeService.getVariant("stil-asistani-model-a-b-n-testing-android")?.get("aiAssistanturl").orEmpty(),
            amplitudeService.getVariant("stil-asistani-model-a-b-n-testing-android")?.get("variant").orEmpty()
        )
    )
    /**
     * Gender id of the loaded product, or empty
     */
    private fun getGenderId(): String{
        // Reads the current UI state, so the result is empty until productBaseData has been
        // loaded.
        return uiState.value.productBaseData?.productGenderId.orEmpty()
    }

    /**
     * Set initial state
     */
    init {
        // The experiment value is used below to pick between a single and a two-column gallery.
        val variant = amplitudeService.getVariant("inditex-pdp-vertical-scroll")
        // The "pdp" value is parsed as a double and then truncated, so "2.0" or "2.7" gives 2 and
        // a two-split view. A missing or non-numeric value falls back to 1.
        val splitView = variant?.get("pdp")?.toDoubleOrNull()?.toInt() ?: 1

        // Each argument is null when the caller did not pass that key.
        val isFullScreen = savedStateHandle.get<Boolean>("isFullScreen")
        val searchQuery = savedStateHandle.get<String>("searchQuery")
        val listingName = savedStateHandle.get<String>("listingName")
        val referrerItemListName = savedStateHandle.get<String>("referrerItemListName")
        val listingId = savedStateHandle.get<String>("listingId")

        val animatedImageUrl = savedStateHandle.get<String>("animatedImageUrl")

        // The QR code and variant index are the identifiers later handed to loadPageData to fetch
        // the product.
        val qr = savedStateHandle.get<String>("productQrCode")
        val pvi = savedStateHandle.get<String>("productVariantIndex")
        // A missing flag is passed through safeGetFalse before use, both here and on the next
        // line.
        val hasImageAb = savedStateHandle.get<Boolean>("hasImageAb").safeGetFalse()
        val hasBarcodeScan = savedStateHandle.get<Boolean>("fromBarcodeScan").safeGetFalse()
        // Runs with the image A/B flag before the state is seeded, ahead of any URL-based
        // rendering.
        setImageUrl(hasImageAb.safeGetFalse())

        val abVariant = amplitudeService.getVariant("eq-product-detail-page-i-o")
        // Only the exact string "true" enables the EQ experience, so "True", "1" or a missing
        // variant all give false.
        val isEqActive = abVariant?.get("EqisActive") == "true"

        // Culture-based remote config checks default to "tr-TR" when no culture model is stored.
        // hasCustomerIdentity takes the access token, falls back to the guest email when the token
        // is empty, and is true if either one is non-empty. For example, a null token with a
        // stored guest email gives true.
        setState {
            copy(
                isFullScreen = isFullScreen.safeGetTrue(),
                productQrCode = qr,
                productVariantIndex = pvi,
                searchQuery = searchQuery,
                animatedImageUrl = animatedImageUrl,
                isEqActive = isEqActive,
                listingId = listingId,
                listingName = listingName,
                referrerItemListName = referrerItemListName,
                isRegionTurkey = settingSharedPref.getCultureModel()?.isTurkey.safeGetTrue(),
                basketItemCount = basketSharedPref.basketItemCount,
                currencyName = ContentManager.regionsSettingModel?.currencyName,
                isFindMySizeVisible = ContentManager.regionsSettingModel?.findMySizeEnable,
                selectedRegion = settingSharedPref.getCultureModel()?.countryCode,
                productRatingEnable = ContentManager.regionsSettingModel?.productRatingEnable,
                productDetailProductRatingEnable = ContentManager.regionsSettingModel?.productDetailProductRatingEnable,
                culture = settingSharedPref.getCultureModel(),
                isSyteSimilarProductVisible = remoteConfig.isSytePdpSimilarBannerEnabled(
                    settingSharedPref.getCultureModel()?.languageCulture ?: "tr-TR"
                ),
                isSyteCombineEnable = remoteConfig.isSyteCombineEnable(
                    settingSharedPref.getCultureModel()?.languageCulture ?: "tr-TR"
                ),
                isTwoSplitView = splitView == 2,
                fromBarcodeScan = hasBarcodeScan,
                guestFavoriteDisabled = remoteConfig.guestFavoriteDisabled(
                    settingSharedPref.getCultureModel()?.languageCulture ?: "tr-TR"
                ),
                virtualTryOnConsent = settingSharedPref.getVirtualTryOnConsent(),
                isLoggedIn = authManager.getAccessToken().orEmpty().ifEmpty { authManager.getCustomerGuestEmail().orEmpty() }.isNotEmpty(),
                productBenefitIconsDisabled = ContentManager.regionsSettingModel?.productBenefitIconsDisabled.safeGetTrue(),
            )
        }

        // Called after setState, so the state already holds the QR code and variant index that are
        // passed here.
        loadPageData(qr, pvi)
        // Starts only after the page load has been launched.
        createPerformanceMonitoring()
    }

    /**
     * Create initial state
     */
    override fun createInitialState(): ProductDetailState =
        ProductDetailState()

    /**
     * Load all page data
     */
    private fun loadPageData(qr: String?, pvi: String?) {
        // Set before any request starts, so the screen shows progress from the first frame of the
        // load.
        setState {
            copy(
                isFirstInitialLoading = true
            )
        }

        // Both CMS payment requests are started outside the main launch, so they do not wait for
        // the product request.
        requestCMSModuleContentPaymentReturn()
        requestCMSModuleContentPaymentInfo()

        // Takes three parts in order: the main request, a handler for the second lambda, and an
        // after block that is chained after it.
        launch(
            {
                // Runs inside the launch's coroutine, so the page request is cancelled along with
                // the view model.
                loadPageDataBody(
                    qr = qr,
                    pvi = pvi
                )
            },
            {
                // Clears both progress flags together, so the screen does not stay in a loading
                // state.
                setState { copy(isFirstInitialLoading = false, isLoading = false) }
            },
            onCompleted = {
                requestPdpRecommendationProducts()
                setState {
                    // isRefreshing is cleared only after the recommendation request has been
                    // issued.
                    copy(
                        isRefreshing = false
                    )
                }
            }
        )
    }

    /*
     * Turns a product's flat size variants into a grid where every size has one entry per sub-length,
     * publishes it to screen state, and controls a screenshot share overlay. fixSizes indexes variants
     * by (size, sub-length), fills missing pairs with empty placeholders and derives each size's
     * out-of-stock flag from its sub-lengths. onScreenshotDetected reads the last overlay timestamp
     * and the modal and gallery flags from current state. dismissScreenshotShareOverlay only hides the
     * overlay.
     */
    /**
     * If two variants share the same size and sub-length, associateBy keeps the last one. Variants
     * with a null sub-length add no column.
     */
    internal fun fixSizes(productDataUiModel: ProductDetailDataUiModel) {
        val sizes = productDataUiModel.productSize?.productDetailSize.orEmpty().filterNotNull()
        if (sizes.isEmpty()) return

        // Build lookup map: (sizeLabel, subLength) -> Model
        val subStockMap = sizes.associateBy { it.productVariantSubSize to it.productVariantSubLenght }

        // 1. Determine unique sub-lengths in the order they first appear in sizes
        val allUniqueSubLengths = sizes.mapNotNull { it.productVariantSubLenght }.distinct()

        // 2. Group by individual size (e.g. S, M, L)
        val groupedBySize = sizes.groupBy { it.productVariantSubSize }

        // 3. Process each size group to ensure all sub-lengths are present
        val updatedList = groupedBySize.map { (sizeLabel, variants) ->
            val mainVariant = variants.first()
            // Every size maps over the same ordered list, so rows line up. For S/28, S/30 and M/28
            // the columns are [28, 30], and M gets its 28 variant plus an empty 30 placeholder.
            val finalSubLengths = allUniqueSubLengths.map { subLenLabel ->
                // Try to find the active variant for this size + sub-length combo
                subStockMap[sizeLabel to subLenLabel]?.let { it.toSubLengthModel() }
                // If not found, create a completely empty placeholder
                    ?: createEmptySubLength(subLenLabel)
            }

            // Only subLengths is replaced; all other fields come from the group's first variant.
            mainVariant.copy(subLengths = SizeVariant(sizes2 = finalSubLengths))
        }

        // The first row's sub-lengths serve as the shared column list, since all rows share the
        // same order.
        setState {
            copy(
                sizes = ProductSizeUiModel(updatedList.map { size ->
                    // A single size is "outOfStock" if ALL its sub-variants are empty/zero quantity
                    val isSizeOutOfStock = size.subLengths?.sizes2?.takeIf { it.isNotEmpty() }?.let { subs ->
                        subs.all { (it?.productVariantSizeQuantity.safeGet()) <= 0 }
                    } ?: size.outOfStock

                    // With no sub-lengths at all, the variant's existing outOfStock value stands.
                    size.copy(outOfStock = isSizeOutOfStock)
                }),
                length = updatedList.firstOrNull()?.subLengths?.sizes2?.filterNotNull()
            )
        }

        // Receives updatedList before the out-of-stock recalculation above.
        checkItemSizeSingle(updatedList)
    }
    fun onScreenshotDetected() {
        Timber.d("ViewModel: onScreenshotDetected called")
        val currentTime = System.currentTimeMillis()
        // The timestamp is only written when the overlay is shown, so skipped screenshots do not
        // restart the 2000 ms window.
        val timeSinceLast = currentTime - currentState.lastScreenshotTimestamp

        // 2 saniye debounce — aynı screenshot için iki kez tetiklenmeyi önle
        if (timeSinceLast < 2000) {
            Timber.d("ViewModel: Screenshot debounced (timeSince: $timeSinceLast ms)")
            return
        }

        val isModalVisible = currentState.isShareModalVisible
        val isGalleryVisible = currentState.isGalleryVisible

        if (!isModalVisible && !isGalleryVisible) {
            Timber.d("ViewModel: Showing screenshot share overlay")
            setState {
                copy(
                    isScreenshotShareOverlayVisible = true,
                    lastScreenshotTimestamp = currentTime
                )
            }
        } else {
            Timber.d("ViewModel: Another modal is visible, skipping screenshot overlay")
        }
    }

    fun dismissScreenshotShareOverlay() {
        setState { copy(isScreenshotShareOverlayVisible = false) }
    }

    /*
     * Runs the product detail screen through one event dispatcher, onTriggerEvent. Each
     * ProductDetailEvent becomes one or more of three things: a new ProductDetailState built with copy
     * and passed to setState, a one-shot event passed to setEvent, or analytics calls to Amplitude,
     * Firebase and Insider. Size and length selection rebuild the nested size and sub-length lists,
     * derive productMatrixVariantId from whichever entries end up selected, and call addProductBasket
     * once a variant is fully determined. Basket count and virtual try-on consent are written to
     * shared preferences as well as to state. Login checks read the authentication preferences.
     */
/**
 * The three shared-preference interfaces hold persisted user data: settings for try-on consent,
 * authentication for the login check, and basket for the item count. The three services only
 * receive analytics calls and never change state.
 */
    /**
     * Every branch reads currentState and replaces it with a modified copy, so state objects are
     * never mutated in place. Branches that call setState and then read currentState again depend
     * on the base class applying the copy before the next read.
     */
    override fun onTriggerEvent(event: ProductDetailEvent) {
        // Events no branch matches fall through to the final else and are re-emitted unchanged
        // through setEvent. That is the same channel this method uses for ChangeGalleryType,
        // ChangeTab and NavigateNext.
        when (event) {
            is ProductDetailEvent.AddProductToBasket -> addProductBasket()

            is ProductDetailEvent.SelectColor -> {
                // The selection work is delegated to setSelectedColor with the chosen color;
                // nothing else happens in this branch.
                setSelectedColor(event.color)
            }

            is ProductDetailEvent.SelectSize -> {
                // selectSize is matched against productVariantSubSize, not against the display
                // name, everywhere in this branch.
                val selectSize = event.size
                val oldSizes = currentState.sizes
                val oldLength = currentState.length
                // When the product has exactly one size, the whole branch is handed to
                // isProductHaveOneSize with the popup anchor offset and size. The return skips
                // every state update below, so none of them applies to single-size products.
                if (oldSizes?.productDetailSize?.size == 1) {
                    isProductHaveOneSize(
                        event.selectedItemOffset,
                        event.selectedItemSize
                    )
                    return
                }

                // Each size's isSelected becomes true only when its productVariantSubSize equals
                // the chosen value, so picking M clears S and L. Only the matching size gets its
                // sizes2 rebuilt; the others keep their sub-lengths as they were.
                val newSizes = oldSizes?.copy(
                    productDetailSize = oldSizes.productDetailSize?.map { size ->
                        size?.copy(
                            isSelected = size.productVariantSubSize == selectSize,
                            subLengths = size.subLengths?.copy(
                                sizes2 = size.subLengths?.sizes2?.map { subLength ->
                                    if (size.productVariantSubSize == selectSize) {
                                        // The length that was selected in the top-level list is
                                        // carried over into the newly chosen size. Example: with
                                        // length 32 selected and size M picked, M's sizes2 entry
                                        // named 32 is marked selected and every other length is
                                        // cleared.
                                        subLength?.copy(
                                            isSelected = subLength.productVariantSubLenght == currentState.length?.firstOrNull { it?.isSelected == true }?.productVariantSubLenght
                                        )
                                    } else subLength
                                }
                            )
                        )
                    }
                )

                // There are two cases. A null or empty length list means the product has no
                // lengths: the size event is sent and oldLength is kept as it is. Otherwise the
                // length list is replaced with the chosen size's sub-lengths, keeping the previous
                // length choice. If no size matches selectSize, newLength becomes null.
                val newLength =
                    if (oldLength.isNullOrEmpty()) {
                        // The breadcrumb is split on "/" into category levels. For example,
                        // "Women/Jeans/Skinny" gives Women, Jeans and Skinny. Missing levels fall
                        // back to "" through getOrNull.
                        val breadData = currentState.productBaseData?.breadCrumb?.split("/")

                        // The screen id sent to Amplitude is the file name of the first stack
                        // frame whose source ends in ".kt", with the extension removed, or
                        // "Unknown" if no frame matches.
                        val stackTraceElement =
                            Thread.currentThread()
                                .stackTrace
                                .firstOrNull { it.fileName?.endsWith(".kt") == true }
                        // A frame with no file name gives "Unknown".
                        val className = stackTraceElement?.fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className")
                        amplitudeService.sendProductOptionSizeEvent(
                            screenName = "Product Screen",
                            screenClass = className,
                            itemId = currentState.productDetail?.productMatrixCode.orEmpty(),
                            itemName = currentState.productBaseData?.productName.orEmpty(),
                            size = selectSize,
                            itemCategory1 = breadData?.getOrNull(0) ?: "",
                            itemCategory2 = breadData?.getOrNull(1) ?: "",
                            itemCategory3 = breadData?.getOrNull(2) ?: ""
                        )
                        // No new length list exists for a product without lengths, so the previous
                        // value, null or empty, is stored back unchanged.
                        oldLength
                    } else {
                        // The new length list is the chosen size's sizes2, looked up in newSizes.
                        // Each entry is re-marked against the length that was selected in
                        // oldLength, so the visible length list follows the size.
                        newSizes?.productDetailSize?.find { it?.productVariantSubSize == selectSize }?.subLengths?.sizes2
                            ?.map {
                                it?.copy(
                                    isSelected = it.productVariantSubLenght == oldLength.firstOrNull { it?.isSelected == true }?.productVariantSubLenght
                                )
                            }
                    }

                // Sizes and lengths are written together with isLoading reset, before
                // productMatrixVariantId is worked out, so the lists are already updated when the
                // variant is resolved.
                setState {
                    copy(
                        sizes = newSizes,
                        length = newLength?.filterNotNull(),
                        isLoading = false,
                    )
                }

                // This branch needs an empty, non-null length list, which means a product without
                // lengths. Here the chosen size alone identifies the variant, and its
                // productVariantMatrixIndex is used directly.
                if (oldLength != null && oldLength.isEmpty()) {
                    val selectedVariant =
                        newSizes?.productDetailSize?.find { it?.isSelected == true }?.productVariantMatrixIndex

                    setState {
                        copy(productMatrixVariantId = selectedVariant)
                    }

                    // The basket is only attempted when the selected size resolves to a matrix
                    // index. A size with no index leaves the variant unset and adds nothing.
                    if (selectedVariant != null) {
                        addProductBasket()
                    }
                } else {
                    // index is the name of the selected length in the new list, and it is stored
                    // as selectedSubLength. It is null when the user has not picked a length yet.
                    val index = newLength?.find { it?.isSelected == true }?.productVariantSubLenght

                    // The variant comes from two selections: the selected size, then the selected
                    // entry in its sizes2. Example: size M with length 32 gives the matrix index
                    // of M/32, and null if either selection is missing.
                    val selectedVariant =
                        newSizes?.productDetailSize?.find { it?.isSelected == true }?.subLengths?.sizes2?.find { it?.isSelected == true }?.productVariantMatrixIndex

                    setState {
                        copy(
                            productMatrixVariantId = selectedVariant,
                            selectedSubLength = index,
                        )
                    }

                    // A size picked without a length cannot form a variant, so the length bottom
                    // sheet is opened for the next choice. Unlike the no-length case, this branch
                    // never adds to the basket itself; that happens after SelectLength.
                    if (index == null) {
                        showLengthBottomSheet()
                    }
                }
            }

            is ProductDetailEvent.SelectLength -> {
                // The length branch assumes a size is already selected. selectedSize is the entry
                // marked selected, and it may be null.
                val selectedLength = event.length
                val oldSizes = currentState.sizes
                val selectedSize = oldSizes?.productDetailSize?.find { it?.isSelected == true }

                // updateSubLengthsWithSelectedLength gets the selected size and the new length
                // name for every size entry. The resulting list is passed positionally to copy, so
                // it must stay the first constructor parameter of the sizes type. Because the let
                // is not null-safe, a null list still reaches copy as null.
                val newSizes = oldSizes?.productDetailSize?.map { size ->
                    size?.updateSubLengthsWithSelectedLength(selectedSize, selectedLength)
                }.let { currentState.sizes?.copy(it) }

                // The top-level length list is re-marked by name, keeping it in step with the
                // sub-lengths inside the sizes.
                val newLengths =
                    currentState.length?.map { it?.copy(isSelected = it.productVariantSubLenght == selectedLength) }

                // The variant is looked up in the rebuilt newSizes, not in currentState, because
                // the new selection has not been stored yet.
                val selectedVariant =
                    newSizes?.productDetailSize?.find { it?.isSelected == true }?.subLengths?.sizes2?.find { it?.isSelected == true }
                        ?.productVariantMatrixIndex

                // Along with the selection, the popup anchor (offset, size and type) from the
                // event is stored and the length sheet is hidden. sideSheetsCloseTime records the
                // close moment in epoch milliseconds.
                setState {
                    copy(
                        sizes = newSizes,
                        length = newLengths?.filterNotNull(),
                        productMatrixVariantId = selectedVariant,
                        selectedItemOffset = event.selectedItemOffset,
                        selectedItemSize = event.selectedItemSize,
                        lastResetAt = System.currentTimeMillis(),
                        bubblePopupType = event.popupType,
                        isLengthBottomSheetVisible = false,
                    )
                }

                // A complete size and length choice resolving to a matrix index goes straight to
                // the basket. Otherwise the selection is only shown.
                if (selectedVariant != null) {
                    addProductBasket()
                }

                // The length event is sent after the state update. It reports the size by
                // productVariantSubSize, or "" when no size is selected, and uses the same
                // three-level breadcrumb split as the size event.
                val breadData = currentState.productBaseData?.breadCrumb?.split("/")

                val stackTraceElement =
                    Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }
                val className = stackTraceElement?.fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")
                amplitudeService.sendProductOptionLengthEvent(
                    screenName = "Product Screen",
                    screenClass = className,
                    itemId = currentState.productDetail?.productMatrixCode.orEmpty(),
                    itemName = currentState.productBaseData?.productName.orEmpty(),
                    size = selectedSize?.productVariantSubSize.orEmpty(),
                    length = selectedLength,
                    itemCategory1 = breadData?.getOrNull(0) ?: "",
                    itemCategory2 = breadData?.getOrNull(1) ?: "",
                    itemCategory3 = breadData?.getOrNull(2) ?: ""
                )
            }

            is ProductDetailEvent.OpenGallery -> {
                // The zoom event is sent only when the pdpVerticalVariant flag is set. It uses
                // productId rather than the matrix code, and the tapped index as a string, for
                // example "2" for the third image.
                if (currentState.pdpVerticalVariant) {
                    amplitudeService.sendProductImageZoomEvent(
                        screenName = event.screenName,
                        screenClass = event.screenClass,
                        productId = currentState.productDetail?.productId ?: "",
                        imageIndex = event.index.toString()
                    )
                }
                // The tapped index is stored as the gallery is shown, so the gallery opens at the
                // tapped image.
                setState {
                    copy(
                        lastSeenPhotoIndex = event.index,
                        isGalleryVisible = true,
                    )
                }
                setEvent(ProductDetailEvent.ChangeGalleryType)
            }

            is ProductDetailEvent.OpenQuickAddToBasket -> {
                // A null media list counts as empty through orEmpty. Either way the quick-add
                // dialog is not opened.
                val imageSize = event.argument?.productDetailMedia.orEmpty().size
                if (imageSize == 0) {
                    return
                }

                // The dialog carries its own referrer, naming the product screen as both screen
                // and sub-screen together with the listing id and name from state.
                setState {
                    copy(
                        dialogState = ProductDetailDialogState.QuickAddToBasket(
                            event.selectedProductId,
                            event.argument,
                            referrerModel = ReferrerModel(
                                screenName = "Product Screen",
                                itemListName = "Product Screen",
                                itemListId = currentState.listingId,
                                referrerItemListName = currentState.referrerItemListName
                            )
                        )
                    )
                }
            }

            is ProductDetailEvent.LikePressed -> {
                handleFavorite()
            }

            is ProductDetailEvent.NotifyWhenArrives -> {
                // onSendNotifyClicked runs first. The rest of this branch only builds and sends
                // the analytics event.
                onSendNotifyClicked()

                val breadData = currentState.productBaseData?.breadCrumb?.split("/")

                // The size reported here is productVariantSizeName, the display name, not the
                // productVariantSubSize the selection events use. Either value falls back to "".
                val selectedSize =
                    currentState.sizes?.productDetailSize?.find { it?.isSelected == true }?.productVariantSizeName.orEmpty()

                val selectedLength =
                    currentState.length?.find { it?.isSelected == true }?.productVariantSubLenght.orEmpty()

                // Joining the split breadcrumb with "/" gives back the original string, so
                // category is the whole breadcrumb, or "" when there is none.
                val category = breadData?.joinToString(separator = "/").orEmpty()

                val price = FinalPriceCalculator.finalPrice(
                    currentState.description?.price,
                    currentState.description?.discountedPrice,
                    productVariantCampaignDiscountedPriceInclTax = currentState.description?.productVariantCampaignDiscountedPriceInclTax?.toDoubleOrNull()
                ).safeGet()

                val stackTraceElement =
                    Thread.currentThread()
                        .stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                val className = stackTraceElement?.fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")

                amplitudeService.sendNotifyMeClickEvent(
                    screenName = "Product Screen",
                    screenClass = className,
                    itemId = currentState.productDetail?.productMatrixCode ?: "",
                    itemName = currentState.productBaseData?.productName ?: "",
                    itemCategory = category,
                    itemListName = "Product Screen - ${currentState.productBaseData?.productName.orEmpty()}",
                    itemSize = selectedSize,
                    itemLength = selectedLength,
                    price = price,
                    quantity = 1,
                )
            }

            is ProductDetailEvent.NotifyWhenArrivesWithParams -> {
                // An open recommendation flow is closed first: its detail is cleared and both of
                // its bottom sheets are hidden. The variant id then comes from the event, not from
                // the main selection.
                if (currentState.recommendationDetail != null) {
                    setState {
                        copy(
                            recommendationDetail = null,
                            isRecommendationSizeBottomSheetVisible = false,
                            isRecommendationLengthBottomSheetVisible = false,
                        )
                    }
                }
                onSendNotifyClickedWithParams(event.productMatrixVariantId)

                val breadData = currentState.productBaseData?.breadCrumb?.split("/")

                val category = breadData?.joinToString(separator = "/").orEmpty()


                val price = FinalPriceCalculator.finalPrice(
                    currentState.description?.price,
                    currentState.description?.discountedPrice,
                    productVariantCampaignDiscountedPriceInclTax = currentState.description?.productVariantCampaignDiscountedPriceInclTax?.toDoubleOrNull()
                ).safeGet()

                val stackTraceElement =
                    Thread.currentThread()
                        .stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                val className = stackTraceElement?.fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")

                // This event differs from the plain notify event in two ways: productId uses
                // productCode instead of productMatrixCode, and size and length come from the
                // event, each defaulting to "".
                amplitudeService.sendNotifyMeClickEvent(
                    screenName = "Product Screen",
                    screenClass = className,
                    itemId = currentState.productDetail?.productCode ?: "",
                    itemName = currentState.productBaseData?.productName ?: "",
                    itemCategory = category,
                    itemListName = "Product Screen - ${currentState.productBaseData?.productName.orEmpty()}",
                    itemSize = event.sizeName.orEmpty(),
                    itemLength = event.lengthName.orEmpty(),
                    price = price,
                    quantity = 1,
                )
            }

            is ProductDetailEvent.SuccessOnNotify -> {
                // A notify result clears productMatrixVariantId, so a later size or length pick has
                // to resolve a variant again. The message is shown through the SuccessOnNotify
                // dialog.
                setState {
                    copy(
                        productMatrixVariantId = null,
                        dialogState = ProductDetailDialogState.SuccessOnNotify,
                        successMessage = event.message
                    )
                }
            }

            is ProductDetailEvent.ErrorOnNotify -> {
                setState {
                    copy(
                        productMatrixVariantId = null,
                        dialogState = ProductDetailDialogState.ErrorOnNotify,
                        errorMessage = event.message
                    )
                }
            }

            is ProductDetailEvent.CloseDetailDialog -> {
                // Closing any dialog clears the variant, both messages and both buy dialogs.
                // isFavorite is recomputed by updateFavoriteState rather than kept.
                setState {
                    copy(
                        productMatrixVariantId = null,
                        successMessage = null,
                        errorMessage = null,
                        isFavorite = updateFavoriteState(),
                        isBuyCombineVisible = false,
                        isBuySimilarVisible = false,
                        dialogState = ProductDetailDialogState.None
                    )
                }
            }

            is ProductDetailEvent.OnQuickAddToBasketClick -> {
                // Scene name, offset and carousel position are stored before the fetch, so they
                // are already in state when fetchProductDetailQuick runs.
                setState {
                    copy(
                        sceneName = event.sceneName,
                        offset = event.offset,
                        carouselPosition = event.carouselPosition
                    )
                }
                fetchProductDetailQuick(event.productId, event.referrerModel)
            }

            is ProductDetailEvent.OpenBuySimilarDialog -> {
                setState {
                    copy(
                        isBuySimilarVisible = true
                    )
                }
            }

            is ProductDetailEvent.OpenBuyCombineDialog -> {
                setState {
                    copy(
                        isBuyCombineVisible = true
                    )
                }
            }

            is ProductDetailEvent.NavigateBasket -> {
                // Opening the basket is a tab change to the shopping cart screen, not a pushed
                // screen.
                setEvent(ProductDetailEvent.ChangeTab(NavSources.NavShoppingCartScreen))
            }

            // This event needs no bitmap handling here and ends in the same cart tab change as
            // NavigateBasket.
            ProductDetailEvent.SetLoadedBase64BitmapThenNavigate -> {
                setEvent(ProductDetailEvent.ChangeTab(NavSources.NavShoppingCartScreen))
            }

            is ProductDetailEvent.ShowSuccessQuickAddToBasket -> {

                // After a quick add, every size and length is cleared of selection.
                val selectedSize = currentState.sizes

                val updatedSelectedSize = selectedSize?.productDetailSize?.map {
                    it?.copy(isSelected = false)
                }

                val updatedLength = currentState.length?.map {
                    it?.copy(isSelected = false)
                }

                setState {
                    copy(
                        sizes = selectedSize?.copy(productDetailSize = updatedSelectedSize),
                        length = updatedLength?.filterNotNull()
                    )
                }
            }

            is ProductDetailEvent.AddFavoriteClicked -> {
                addFavorite(event.productBanner)
            }

            is ProductDetailEvent.RemoveFavoriteClicked -> {
                removeFavorite(event.productBanner)
            }

            is ProductDetailEvent.SetBasketCount -> {
                // The stored count and the state count are each increased by one, for example 3 to
                // 4. A null count stays null in either place because plus is only applied through
                // ?..
                basketSharedPref.basketItemCount =
                    basketSharedPref.basketItemCount?.plus(1)
                setState {
                    copy(
                        basketItemCount = basketItemCount?.plus(1),
                    )
                }
            }

            is ProductDetailEvent.FavoriteStatusUpdated -> {
                // Favorite updates for other variants, such as recommendation items, are ignored.
                // Only an update whose productVariantIndex equals the current one changes
                // isFavorite.
                if (event.productVariantIndex == currentState.productVariantIndex) {
                    setState {
                        copy(isFavorite = event.isFavorite)
                    }
                }
            }

            // Clears the anchor offset, size and popup type that SelectLength stores, so no stale
            // popup position remains.
            ProductDetailEvent.ResetPopup -> {
                setState {
                    copy(
                        selectedItemOffset = null,
                        selectedItemSize = null,
                        bubblePopupType = null
                    )
                }
            }

            is ProductDetailEvent.HandleDeeplink -> {
                handleDeeplink(event.deeplink)
            }

            is ProductDetailEvent.SendRecommendationsViewItemListOneEvent -> {
                // Firebase and Amplitude receive the same fourteen values in the same order.
                firebaseService.sendRecommendationsViewItemListOneEvent(
                    event.screenName, event.screenClass, event.itemId, event.itemName,
                    event.itemBrand, event.itemIndex, event.itemCategory1, event.itemCategory2,
                    event.itemCategory3, event.itemVariant, event.itemPrice, event.itemListName,
                    event.itemListId, event.currency
                )
                amplitudeService.sendRecommendationsViewItemListOneEvent(
                    event.screenName, event.screenClass, event.itemId, event.itemName,
                    event.itemBrand, event.itemIndex, event.itemCategory1, event.itemCategory2,
                    event.itemCategory3, event.itemVariant, event.itemPrice, event.itemListName,
                    event.itemListId, event.currency
                )
            }

            is ProductDetailEvent.SendRecommendationsSelectItemEvent -> {
                firebaseService.sendRecommendationsSelectItemEvent(
                    event.screenName, event.screenClass, event.itemId1, event.itemName1,
                    event.itemBrand1, event.itemIndex1, event.itemCategory1, event.itemCategory2,
                    event.itemCategory3, event.itemVariant1, event.itemPrice1, event.itemListName,
                    event.itemListId, event.currency
                )
                // Like the view event, the select event is mirrored to both services with
                // identical positional arguments.
                amplitudeService.sendRecommendationsSelectItemEvent(
                    event.screenName, event.screenClass, event.itemId1, event.itemName1,
                    event.itemBrand1, event.itemIndex1, event.itemCategory1, event.itemCategory2,
                    event.itemCategory3, event.itemVariant1, event.itemPrice1, event.itemListName,
                    event.itemListId, event.currency
                )
            }

            is ProductDetailEvent.BadgeClickEvent -> {
                sendBadgeClickAnalytics(event.badgeInfo, event.screenClass)
            }

            is ProductDetailEvent.SelectRecommendationItem -> {
                insiderService.selectRecommendationItem(
                    event.productID,
                    event.productName,
                    event.taxonomy,
                    event.imageURL,
                    event.price,
                    event.currency,
                    event.finalPrice,
                    event.productVariantColorName,
                    event.discountedPrice,
                    event.campaignPrice,
                    event.recommendationId
                )
            }

            // region deep analytics
            is ProductDetailEvent.SendSizeGuideButtonClick -> {
                firebaseService.sendSizeGuideButtonClick(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                    productId = event.productId
                )
            }

            is ProductDetailEvent.SendBuyCombineButtonClick -> {
                firebaseService.sendBuyCombineButtonClick(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                )
            }

            is ProductDetailEvent.SendSimilarButtonClick -> {
                firebaseService.sendSimilarButtonClick(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                )
            }

            is ProductDetailEvent.SendProductInfoEvent -> {
                // The product name is passed as screenClass for this event.
                firebaseService.sendProductInfoEvent(
                    screenName = event.screenName,
                    productName = event.productName,
                )
            }

            is ProductDetailEvent.SendCommentTrackingEvent -> {
                // The comment count travels in commentsCount and the product name in
                // productName.
                firebaseService.sendCommentTrackingEvent(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                    commentsCount = event.commentsCount,
                    productName = event.productName
                )
            }

            is ProductDetailEvent.SendSimilarButtonShow -> {
                firebaseService.sendSimilarButtonShow(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                )
            }

            is ProductDetailEvent.SendBuyCombineButtonShow -> {
                firebaseService.sendBuyCombineButtonShow(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                )
            }

            // endregion

            is ProductDetailEvent.ToggleModuleAccordion -> {
                toggleModuleAccordion(itemIndex = event.itemIndex)
            }

            is ProductDetailEvent.ToggleSizeChartAccordion -> {
                toggleSizeChartAccordion()
            }

            is ProductDetailEvent.ToggleProductInfoAccordion -> {
                toggleProductInfoAccordion()
            }

            is ProductDetailEvent.ToggleProductReviewAccordion -> {
                toggleProductReviewAccordion()
            }

            is ProductDetailEvent.ShowSizeBottomSheet -> {
                showSizeBottomSheet()
            }

            is ProductDetailEvent.HideSizeBottomSheet -> {
                hideSizeBottomSheet()
            }

            is ProductDetailEvent.ShowLengthBottomSheet -> {
                showLengthBottomSheet()
            }

            is ProductDetailEvent.HideLengthBottomSheet -> {
                hideLengthBottomSheet()
            }

            is ProductDetailEvent.ShowColorArea -> {
                triggerScrollToColorArea()
            }

            is ProductDetailEvent.OnColorAreaScrollCompleted -> {
                showColorAreaAfterScroll()
            }

            is ProductDetailEvent.OnRecommendationAddToBasket -> {
                fetchRecommendationProductDetail(
                    productVariantIndex = event.productVariantIndex,
                    recommendationType = event.recommendationType
                )
            }

            is ProductDetailEvent.OnRecommendationSelectSize -> {
                handleRecommendationSizeSelection(event.size)
            }

            is ProductDetailEvent.OnRecommendationSelectLength -> {
                handleRecommendationLengthSelection(event.length)
            }

            is ProductDetailEvent.StopPerformanceMonitoring -> {
                stopPerformanceMonitoring()
            }

            is ProductDetailEvent.SuccessCopyProductCode -> {
                // The copy event uses the same three-level breadcrumb split as the selection
                // events, with "" for missing levels. The success dialog follows.
                val breadData = currentState.productBaseData?.breadCrumb?.split("/")

                amplitudeService.sendItemIdCopyEvent(
                    itemId = currentState.productDetail?.productMatrixCode.orEmpty(),
                    itemName = currentState.productBaseData?.productName.orEmpty(),
                    itemCategory1 = breadData?.getOrNull(0) ?: "",
                    itemCategory2 = breadData?.getOrNull(1) ?: "",
                    itemCategory3 = breadData?.getOrNull(2) ?: "",
                )
                setState {
                    copy(
                        dialogState = ProductDetailDialogState.SuccessCopiedProductCode,
                        successMessage = event.message
                    )
                }
            }

            is ProductDetailEvent.SharePressed -> setShareModalVisible(true)

            is ProductDetailEvent.ProductShared -> {
                // The screen id is found by the same first-Kotlin-frame lookup used by the other
                // Amplitude events.
                val stackTraceElement =
                    Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }
                val className = stackTraceElement?.fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")
                amplitudeService.sendProductSharedEvent(
                    "Product Screen",
                    className,
                    event.shareType
                )
            }

            ProductDetailEvent.CloseRecommendationBottomSheets -> {
                setState {
                    copy(
                        isRecommendationSizeBottomSheetVisible = false,
                        isRecommendationLengthBottomSheetVisible = false,
                    )
                }
            }

            is ProductDetailEvent.OnScreenshotDetected -> {
                onScreenshotDetected()
            }

            is ProductDetailEvent.DismissScreenshotShareOverlay -> {
                dismissScreenshotShareOverlay()
            }

            is ProductDetailEvent.OnScreenshotShareClicked -> {
                val stackTraceElement =
                    Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }
                val className = stackTraceElement?.fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")
                // The variant index in state, or "" when none is resolved, is sent as the product
                // id, with the listing name as sub-screen.
                amplitudeService.sendProductSharedClickEvent(
                    screenName = "Product Screen",
                    screenClass = className,
                    listName = currentState.listingName.orEmpty(),
                    productId = currentState.productVariantIndex.orEmpty()
                )
            }

            is ProductDetailEvent.OpenVirtualTryOnDialog -> {
                setState { copy(dialogState = ProductDetailDialogState.VirtualTryOnConsent) }
            }

            is ProductDetailEvent.AcceptVirtualTryOnConsent -> {
                // Consent is persisted before the cookie event and the state change.
                // virtualTryOnConsent = true lets the next VirtualTryOnButtonClicked go straight
                // to the try-on screen.
                settingSharedPref.setVirtualTryOnConsent(true)
                sendVirtualTryOnCookieEvent()
                setState {
                    copy(
                        dialogState = ProductDetailDialogState.None,
                        virtualTryOnConsent = true
                    )
                }
            }

            is ProductDetailEvent.VirtualTryOnClick -> sendVirtualTryOnClickEvent()

            is ProductDetailEvent.VirtualTryOnCookie -> sendVirtualTryOnCookieEvent()

            is ProductDetailEvent.NavigateToDfChat -> {
                // Login is required only when the access-token check, run through safeGetFalse,
                // does not report a non-empty token and no guest email is stored. A guest with an
                // email skips login.
                val needLogin =
                    (authManager.accessToken?.isNotEmpty()).safeGetFalse().not() &&
                            authManager.customerGuestEmail.isNullOrEmpty()
                if (needLogin) {
                    // The login screen is opened full screen by setting isFullScreen on the
                    // NavSources object before it is emitted.
                    setEvent(
                        ProductDetailEvent.NavigateNext(
                            NavSources.NavLoginRegisterScreenAnimated(0).apply { isFullScreen(true) }
                        )
                    )
                } else {
                    // The chat url comes from dehaUrl, and the current vtol model is serialized to
                    // JSON and passed along with it.
                    val url = dehaUrl()
                    val vtol = currentState.vtol
                    // A SerializationException is logged with the model and its message, and the
                    // screen still opens with an empty vtolJson instead of failing.
                    val vtolJson = try {
                        Json.encodeToString(vtol)
                    } catch (e: SerializationException) {
                        TimberTagsEnum.Error.sendLog("encodeToString:model = $vtol ${e.message}")
                        ""
                    }
                    // The chat screen also receives the picture name of the first media item, or
                    // null when there are no media.
                    setEvent(
                        ProductDetailEvent.NavigateNext(
                            navigation = NavSources.NavOrderDfChatWebviewScreen(
                                url = url,
                                screenName = "ProductDetailScreen",
                                virtualTryOnList = vtolJson,
                                pdpFirstImageUrl = currentState.medias?.firstOrNull()?.productPictureName,
                            )
                        )
                    )
                }
            }

            is ProductDetailEvent.VirtualTryOnButtonClicked -> {
                // The same login check as the chat branch runs first. Of the two other outcomes,
                // stored consent opens the try-on screen and missing consent shows the consent
                // dialog, which AcceptVirtualTryOnConsent closes.
                val needLogin =
                    (authManager.accessToken?.isNotEmpty()).safeGetFalse().not() &&
                            authManager.customerGuestEmail.isNullOrEmpty()
                if (needLogin) {
                    setEvent(
                        ProductDetailEvent.NavigateNext(
                            NavSources.NavLoginRegisterScreenAnimated(0).apply { isFullScreen(true) }
                        )
                    )
                } else if (currentState.virtualTryOnConsent) {
                    // Serialization failure is handled as in the chat branch: the error is logged
                    // and an empty JSON string is passed on.
                    val vtol = currentState.vtol
                    val vtolJson = try {
                        Json.encodeToString(vtol)
                    } catch (e: SerializationException) {
                        TimberTagsEnum.Error.sendLog("encodeToString:model = $vtol ${e.message}")
                        ""
                    }
                    setEvent(
                        ProductDetailEvent.NavigateNext(
                            navigation = NavSources.NavVirtualTryOnScreen(
                                virtualTryOnList = vtolJson,
                                pdpFirstImageUrl = currentState.medias?.firstOrNull()?.productPictureName,
                            )
                        )
                    )
                } else {
                    // Without consent the same dialog as OpenVirtualTryOnDialog is shown, and
                    // navigation waits for the user to accept.
                    setState {
                        copy(dialogState = ProductDetailDialogState.VirtualTryOnConsent)
                    }
                }
            }

            else -> setEvent(event)
        }
    }

    /*
     * Holds the product detail screen's state and handles the work behind it: building image URLs,
     * adding or removing a favorite, and folding size-selection and quick-add events into new state.
     * The reducers take the current state plus an event and return a modified copy. Favorite changes
     * go through the favorite repository inside launched blocks. Afterwards, isFavorite is read back
     * from the repository by product variant index and written into state. Removing a favorite also
     * sends wishlist-removal analytics to the Amplitude and Insider services.
     */


    /**
     * The event must be a SelectSize, or the cast below throws ClassCastException. When list is
     * null, list1 becomes the size list. lastUpdated takes the current time, so two identical
     * selections still produce states that differ.
     */
    private fun reducerSelectSize(
        list: List<ProductSizeUiModel>?,
        list1: List<ProductSizeUiModel>?,
        event: ProductDetailEvent,
        model: ProductSizeUiModel?,
        thisSetState: ProductDetailState,
    ): ProductDetailState {
        val sizes = list ?: list1
        val selectedItemOffset = (event as ProductDetailEvent.SelectSize).selectedItemOffset
        val selectedItemSize = event.selectedItemSize
        val showPopup = event.popupType
        return thisSetState.copy(
            sizes = model,
            selectedItemOffset = selectedItemOffset,
            selectedItemSize = selectedItemSize,
            bubblePopupType = showPopup,
            lastResetAt = System.currentTimeMillis(),
        )
    }

    /**
     * The event must be a ShowSuccessQuickAddToBasket. list goes into the nested sizes model and
     * list1 into the top-level sizeList. The nested model comes from currentState, not
     * thisSetState. If it is null, sizes ends up null.
     */
    private fun reducerShowSuccessQuickAddToBasket(
        list: List<ProductDetailSizeUiModel?>?,
        list1: List<ProductSizeUiModel>?,
        event: ProductDetailEvent,
        thisSetState: ProductDetailState,
    ): ProductDetailState {
        val notifyAvailable = currentState.sizes
        val copy = notifyAvailable?.copy(
            productDetailSize = list
        )
        return thisSetState.copy(
            sizes = copy,
            dialogState = ProductDetailDialogState.SuccessQuickAddToBasket,
            successMessage = (event as ProductDetailEvent.ShowSuccessQuickAddToBasket).successMessage,
        )
    }

    /**
     * Does nothing when the flag is false. For url "u", galleryUrl becomes "u/ab/1500/" and the
     * slider URL becomes "u/ab/W/", where W is the value of calculateScreenDetailWidth().
     */
    private fun setImageUrl(hasABparameter: Boolean) {
        if (hasABparameter) {
            galleryUrl = StringBuilder().also {
                it.append(url)
                it.append(IMAGE_WIDTH_1500)
            }.toString()
            productImageSliderUrl = StringBuilder().also {
                it.append(url)
                it.append("/ab/")
                it.append(calculateScreenDetailWidth())
                it.append("/")
            }.toString()
        }
    }


    private fun handleFavorite() {
        // Both conditions must hold for the guest path: guest favorites are disabled and the
        // access token is null or empty. Either one alone falls through to the normal toggle.
        if (currentState.guestFavoriteDisabled && authManager.getAccessToken().isNullOrEmpty()) {
            handleGuestFavorite()
            return
        }

        if (currentState.isFavorite.not()) {

            // Null when productBaseData is null. The save is then skipped, but the follow-up block
            // still reads the favorite status back.
            val favoriteItem = currentState.productBaseData?.let {
                it.toFavoriteItemUi { price ->
                    price.getPriceWithCurrency()
                }
            }
            launch({
                addToFavorites(favoriteItem)
            }) {
                // Reads the status back from the repository instead of assuming the save
                // succeeded.
                val isFavorite = updateFavoriteState()
                setState {
                    copy(isFavorite = isFavorite)
                }
            }
        } else {
            launch({
                // A null variant index becomes an empty string. If no local favorite matches,
                // nothing happens. In the success callback, priceMobile uses 0.0 when the
                // discounted price is missing and also when finalPrice returns null. The Insider
                // taxonomy splits the breadcrumb on "/", so "a/b/c" becomes ["a","b","c"]. A null
                // or blank breadcrumb gives a one-element array holding an empty string.
                favoriteRepository.getLocalFavoriteItemByVariantIndex(currentState.productVariantIndex.orEmpty())
                    ?.let { favoriteItem ->
                        val isRemoved = favoriteRepository.removeFavorite(
                            favoriteId = favoriteItem.favoriteId.orEmpty(),
                            productVariantIndex = currentState.productVariantIndex.orEmpty(),
                            onRemoveSuccess = {
                                val priceMobile = FinalPriceCalculator.finalPrice(
                                    favoriteItem.productPrice,
                                    favoriteItem.productVariantDiscountedPrice ?: 0.0,
                                    favoriteItem.productVariantCampaignDiscountedPrice
                                ) ?: 0.0
                                // Name of the first Kotlin source file on the call stack
                                val className = Thread.currentThread().stackTrace
                                    .firstOrNull { it.fileName?.endsWith(".kt") == true }
                                    ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                                Timber.d("ClassNameLog:: className: $className")
                                amplitudeService.sendRemoveFromWishlistEvent(
                                    screenName = "Product Screen",
                                    screenClass = className,
                                    itemId = favoriteItem.productLongCode.orEmpty(),
                                    itemName = favoriteItem.productName.orEmpty(),
                                    itemBrand = favoriteItem.brandName.orEmpty(),
                                    itemCategory1 = favoriteItem.categoryLevel1.orEmpty(),
                                    itemCategory2 = favoriteItem.categoryLevel2.orEmpty(),
                                    itemCategory3 = favoriteItem.categoryLevel3.orEmpty(),
                                    itemVariant = favoriteItem.colorName.orEmpty(),
                                    itemPrice = priceMobile,
                                    currency = currentState.currencyName.orEmpty()
                                )
                                insiderService.tagItemRemovedFromWishlistEvent(
                                    productID = favoriteItem.productLongCode.orEmpty(),
                                    taxonomy = favoriteItem.breadCrumb.takeIf { !it.isNullOrBlank() }?.split("/")
                                        ?.toTypedArray() ?: arrayOf(""),
                                    productName = favoriteItem.productName.orEmpty(),
                                    imageUrl = favoriteItem.productPictureUrl.orEmpty(),
                                    price = favoriteItem.priceText.orEmpty(),
                                    currency = currentState.currencyName.orEmpty(),
                                )
                            }
                        )
                        // State changes only when removeFavorite reports success. The status is
                        // then queried again instead of being set to false directly.
                        if (isRemoved) {
                            setState {
                                copy(isFavorite = updateFavoriteState())
                            }
                        }
                    }
            })
        }
    }

    /**
     * Both favorite branches use this as the source of truth, keyed by variant index. A null index
     * is queried as an empty string.
     */
    internal fun updateFavoriteState(): Boolean {
        return favoriteRepository.isFavorite(currentState.productVariantIndex.orEmpty())
    }

    companion object {
        /**
         * Appended directly after url, so url is expected to have no trailing slash.
         */
        private const val IMAGE_WIDTH_1500 = "/ab/1500/"
    }

    /*
     * Reports a single product-detail view to several analytics and tracking services, all built from
     * the ProductDetailState held by BaseViewModel. sendEvents computes the final price and splits the
     * breadcrumb once, then calls Firebase, Adjust, Insider, Syte, Amplitude, CAPI, the tracking
     * helper and Kochava in that order. Missing state values are replaced by empty strings or fixed
     * placeholder texts, so the calls still go out. productImageSliderUrl should be set before
     * sendEvents runs, because Insider's image URL is built from it. The only state this code changes
     * is fromBarcodeScan, which it clears after the barcode search event is sent.
     */
/**
 * Holds no product data of its own: every value sent comes from currentState, the device utility
 * or the shared preferences, and the injected services are used only as event receivers.
 */

    // Sends the product detail view events to the analytics and tracking services in turn.
    fun sendEvents() {
        // The work runs on the IO dispatcher inside viewModelScope, so sendEvents returns at once
        // and the sending is cancelled along with the view model.
        viewModelScope.launch(Dispatchers.IO) {
            // Computed once from the list price, the variant discounted price and the campaign
            // discounted price, all including tax, so every service reports the same number;
            // Adjust and the tracking helper get it as a string.
            val finalPrice = FinalPriceCalculator.finalPrice(
                productPriceInclTax = currentState.productBaseData?.productPriceInclTax,
                productVariantDiscountedPriceInclTax = currentState.productBaseData?.productVariantDiscountedPriceInclTax.safeGet(),
                productVariantCampaignDiscountedPriceInclTax = currentState.productBaseData?.productVariantCampaignDiscountedPriceInclTax).safeGet()

            // For a breadcrumb of "Women/Dresses/Midi", items 0 to 2 become the three category
            // levels; getOrNull with orEmpty turns missing levels into empty strings, and levels
            // past the third are not sent.
            val breadCrumbs = currentState.productBaseData?.breadCrumb?.split("/")

            // Firebase ProductDetailView
            Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }.let { stackTrace ->
                val className = stackTrace?.fileName?.removeSuffix(".kt") ?: "Unknown"
                // The screen class is the file name of the first stack frame whose source file
                // ends in ".kt", with the extension removed, and "Unknown" if that name is null;
                // it is logged here before being sent.
                Timber.d("ClassNameLog:: className: $className")
                // listName uses listingName only when it is neither null nor blank; otherwise it
                // becomes "Product Screen-" plus the main category name, so a product with
                // category "Shoes" and no listing gives "Product Screen-Shoes".
                firebaseService.sendProductDetailView(
                    screenName = "Product Screen",
                    screenClass = className,
                    itemId = currentState.productBaseData?.productLongCode.orEmpty(),
                    itemName = currentState.productBaseData?.productName.orEmpty(),
                    itemBrand = "samplebrand",
                    itemCategory1 = breadCrumbs?.getOrNull(0).orEmpty(),
                    itemCategory2 = breadCrumbs?.getOrNull(1).orEmpty(),
                    itemCategory3 = breadCrumbs?.getOrNull(2).orEmpty(),
                    itemVariant = currentState.productBaseData?.productVariantColorName ?: "color",
                    itemPrice = finalPrice,
                    itemListName = currentState.listingName.takeIf { !it.isNullOrBlank() }
                            ?: "Product Screen-${currentState.productBaseData?.productMainCategoryName.orEmpty()}",
                    itemListId = currentState.listingId ?: "list_id",
                    currency = currentState.currencyName ?: "",
                    referrerItemListName = currentState.referrerItemListName.orEmpty()
                )
            }

            //Adjust ProductDetailView
            adjustService.sendProductDetailViewEvent(
                productId = currentState.productBaseData?.productLongCode.orEmpty(),
                yandexProductId = currentState.productBaseData?.productLongCode.orEmpty(),
                productPrice = finalPrice.toString(),
                currency = currentState.currencyName ?: "",
                discountedItemPriceWoVat = currentState.productBaseData?.discountedItemPriceWoVat.toString(),
                discountedItemPriceWVat = currentState.productBaseData?.discountedItemPriceWVat.toString()
            )

            // Insider ProductDetailView
            insiderService.visitProductDetailPage(
                productId = currentState.productBaseData?.productLongCode.orEmpty(),
                productName = currentState.productBaseData?.productName.orEmpty(),
                taxonomy = if (!currentState.productBaseData?.breadCrumb.isNullOrBlank()) currentState.productBaseData?.breadCrumb?.split("/")?.toTypedArray() ?: arrayOf("") else arrayOf(""),
                imageUrl = productImageSliderUrl + (currentState.productBaseData?.productDetailPicture?.firstOrNull()?.productPictureName
                        ?: ""),
                price = finalPrice,
                currency = currentState.currencyName.orEmpty(),
                finalPrice = finalPrice,
                productVariantColorName = currentState.productBaseData?.productVariantColorName.orEmpty()
            )

            //Syte PageView
            syteService.pageViewEvent(
                "Product Search", currentState.productBaseData?.productLongCode.orEmpty()
            )

            // The same stack frame lookup is repeated for Amplitude, which gets the same item,
            // category, price and list fields as Firebase under the same parameter names.
            Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }.let { stackTrace ->
                val className = stackTrace?.fileName?.removeSuffix(".kt") ?: "Unknown"
                // The barcode event below is nested inside this block, so it reuses the same
                // lookup pattern after the product view has been sent.
                Timber.d("ClassNameLog:: className: $className")
                // Amplitude ProductDetailView
                amplitudeService.sendProductDetailView(
                    screenName = "Product Screen",
                    screenClass = className,
                    itemId = currentState.productBaseData?.productLongCode.orEmpty(),
                    itemName = currentState.productBaseData?.productName.orEmpty(),
                    itemBrand = "samplebrand",
                    itemCategory1 = breadCrumbs?.getOrNull(0).orEmpty(),
                    itemCategory2 = breadCrumbs?.getOrNull(1).orEmpty(),
                    itemCategory3 = breadCrumbs?.getOrNull(2).orEmpty(),
                    itemVariant = currentState.productBaseData?.productVariantColorName ?: "color",
                    itemPrice = finalPrice,
                    currency = currentState.currencyName.orEmpty(),
                    itemListName = currentState.listingName.takeIf { !it.isNullOrBlank() }
                        ?: "Product Screen-${currentState.productBaseData?.productMainCategoryName.orEmpty()}",
                    itemListId = currentState.listingId ?: "list_id",
                    referrerItemListName = currentState.referrerItemListName.orEmpty()
                )

                // The barcode search click is sent only for products opened from a barcode scan,
                // and only after the Amplitude product view.
                if (currentState.fromBarcodeScan) {
                    // amplitude - barcode search click event
                    Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }.let { stackTrace ->
                        val className = stackTrace?.fileName?.removeSuffix(".kt") ?: "Unknown"
                        // A third frame lookup supplies the screen class for the barcode event in
                        // the same way as the two above.
                        Timber.d("ClassNameLog:: className: $className")
                        // Uses "Search Screen" as its screen name, not "Product Screen", and sends
                        // only the currency, product name and long code.
                        amplitudeService.sendBarcodeSearchClickEvent(
                            screenName = "Search Screen",
                            screenClass = className,
                            currency = currentState.currencyName.orEmpty(),
                            itemName = currentState.productBaseData?.productName.orEmpty(),
                            itemId = currentState.productBaseData?.productLongCode.orEmpty()
                        )
                        // Clearing the flag means a later call to sendEvents on the same state
                        // skips the barcode event. CAPI, the tracking helper and Kochava still run
                        // after this block, using the same final price and currency.
                        setState { copy(fromBarcodeScan = false) }
                    }
                }
            }

            //CAPI PageView/ViewContent Event
            capiService.sendViewContentEvent(
                osVersion = deviceUtil.osVersion.toDoubleOrNull().safeGet1Digit(),
                deviceModel = deviceUtil.getDeviceModel(),
                uuID = deviceUtil.deviceId,
                screenWidth = deviceUtil.getScreenWidth().toInt(),
                screenHeight = deviceUtil.getScreenHeight().toInt(),
                phoneAreaCodeMobile = ContentManager.regionsSettingModel?.phoneAreaCodeMobile ?: "",
                productLongCode = currentState.productBaseData?.productLongCode.orEmpty(),
                productPrice = finalPrice,
                currencyCode = currentState.currencyName.orEmpty(),
                cultureModel = settingSharedPref.cultureModel,
                isLoggedIn = !authManager.accessToken.isNullOrBlank(),
                adjustGoogleId = adjustService.googleAdId ?: ""
            )

            // Tracking helper ProductDetailScreenView
            trackingHelper.sendProductDetailScreenViewEvent(
                currentState.productBaseData?.productLongCode.orEmpty(), currentState.productBaseData?.productName.orEmpty(), finalPrice.toString()
            )

            // Kochava ProductDetailView
            kochavaService.sendViewProductEvent(currentState.productBaseData?.productLongCode ?: "", finalPrice, currentState.currencyName ?: "")
        }
    }

    /*
     * Each public method starts one job through launch, calls the repository and copies the result
     * into the screen state with setState. Both the success path and the error path set isLoading to
     * false, so loading ends whichever way the call goes. Once the rating is stored, the two tracking
     * events read their values back from currentState instead of using the local result.
     */
// Loads the product variant rating and the AI comment summary, then updates the screen state
// and sends the related tracking events.
    /**
     * averageRating goes to toUiModel together with the repository response, and the result is
     * stored in state.
     */
    fun getProductVariantRating(productCode: String, averageRating: Double? = null) {
        launch(
            block = {
                val getProductVariantRating = productUseRepository.getProductVariantRating(productCode, 4, 1, 0)
                val productVariantRating = getProductVariantRating?.toUiModel(averageRating)
                setState {
                    // A null response sets productVariantRating to null, which replaces any rating
                    // stored earlier.
                    copy(
                        isLoading = false,
                        productVariantRating = productVariantRating
                    )
                }

                // The screen class is taken from the first Kotlin file on the call stack.
                val stackTraceElement = Thread.currentThread().stackTrace.firstOrNull {
                    // A frame with no file name never matches, because null == true is false, and
                    // "Unknown" is used if no frame matches at all.
                    it.fileName?.endsWith(".kt") == true
                }
                val className = stackTraceElement?.fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")
                firebaseService.sendPicturedCommentsTrackingEvent(
                    screenName = "Ratings Screen",
                    screenClass = className,
                    commentsCount = currentState.productVariantRating?.totalCommentCountWithPhotos.toString(),
                    productName = currentState.productDetail?.productName.orEmpty()
                )

                val reviewStackTraceElement = Thread.currentThread().stackTrace.firstOrNull {
                    // This repeats the lookup above. When productVariantRating is null, the safe
                    // call yields null and toString turns it into the text "null", so the events
                    // send "null" as their counts.
                    it.fileName?.endsWith(".kt") == true
                }
                val reviewClassName = reviewStackTraceElement?.fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $reviewClassName")
                firebaseService.sendProductReviewTrackingEvent(
                    screenName = "Ratings Screen",
                    screenClass = reviewClassName,
                    commentsCount = currentState.productVariantRating?.totalCommentCount.toString(),
                    starsCount = currentState.productVariantRating?.averageRating.toString(),
                )
            },
            onError = {
                setState {
                    // Only the loading flag changes, and any rating or summary already in state is
                    // kept.
                    copy(
                        isLoading = false
                    )
                }
            }
        )
    }

    fun getCommentAI(productCode: String) {
        launch(

            block = {
                val response = productUseRepository.getCommentAI(productCode)
                val data = response?.commentSummary

                setState {
                    // The response's commentSummary becomes questionUiModel, and a null response
                    // stores null.
                    copy(
                        isLoading = false,
                        commentSummary = data
                    )
                }

            },
            onError = {
                setState {
                    copy(
                        isLoading = false
                    )
                }
            }
        )
    }

    /*
     * Builds one add-to-cart analytics payload from the current product detail state and sends it to
     * several tracking services in turn. The values are read once from currentState into locals, such
     * as the final price, the breadcrumb levels and the listing name. They are then passed, often in
     * different shapes, to firebaseService, adjustService, insiderService, syteService,
     * wawLabsService, amplitudeService, capiService, trackingHelper and kochavaService. All of this
     * runs in one coroutine on the IO dispatcher, so the calls happen in order, and a call that throws
     * stops the ones after it. galleryUrl must be set before the event is sent.
     */
/**
 * Holds the tracking services as constructor dependencies. Several are internal rather than
 * private, so other code in the module can reach them directly.
 */

    private fun sendProductAddToCartEvent(){
        // Each service call below reads currentState separately, so a state change while the
        // coroutine runs can make later services receive different values than earlier ones.
        viewModelScope.launch(Dispatchers.IO){

            // A missing currency becomes an empty string, and every service receives that same
            // value.
            val tempCurrencyCode = currentState.currencyName?:""
            val tempProductBaseData = currentState.productBaseData
            val tempPrice = tempProductBaseData?.productPriceInclTax
            val tempDiscount = tempProductBaseData?.productVariantDiscountedPriceInclTax.safeGet()
            val tempCampaignDiscount = tempProductBaseData?.productVariantCampaignDiscountedPriceInclTax
            // Final price from the base, discounted and campaign prices
            val tempTotalPrice = FinalPriceCalculator.finalPrice(tempPrice, tempDiscount, tempCampaignDiscount).safeGet()
            // Splits the breadcrumb by "/", so "Women/Tops/Shirts" fills three category levels. A
            // shorter path leaves the missing levels as "" through getOrNull below.
            val breadCrumb = tempProductBaseData?.breadCrumb?.split("/")
            // A listing name that is null or blank falls back to a screen label plus the main
            // category. For example, category "Shirts" gives "Product Screen-Shirts", and no
            // category gives "Product Screen-".
            val tempListingName = currentState.listingName?.takeIf { it.isNotBlank() }?:"Product Screen-${tempProductBaseData?.productMainCategoryName?:""}"

            // Takes the file name of the first stack frame whose file ends in .kt and strips the
            // suffix. If that frame has no file name, the result is "Unknown".
            val firebaseClassName =
                Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(
                    ".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $firebaseClassName")

            // The final price is passed twice, as the item price and as the value. The quantity is
            // always 1.
            firebaseService.sendProductAddToCart(
                "Product Screen",
                firebaseClassName,
                tempProductBaseData?.productLongCode?:"",
                tempProductBaseData?.productName?:"",
                "defacto",
                breadCrumb?.getOrNull(0)?:"",
                breadCrumb?.getOrNull(1)?:"",
                breadCrumb?.getOrNull(2)?:"",
                tempProductBaseData?.productVariantColorName?:"color",
                tempTotalPrice,
                tempListingName,
                1L,
                currentState.listingId?:"list_id",
                tempCurrencyCode,
                tempTotalPrice,
                currentState.referrerItemListName ?: ""
            )

            // The long code is sent as both identifiers, and the price is sent as its string form.
            adjustService.sendAddToCartEvent(tempProductBaseData?.productLongCode?:"",tempProductBaseData?.productLongCode?:"",tempTotalPrice.toString(),tempCurrencyCode)

            val cartItemCampaignDiscountedPrice: Double = tempProductBaseData?.productVariantCampaignDiscountedPriceInclTax?.toDoubleOrNull().safeGet()
            val cartItemColorName: String = tempProductBaseData?.productVariantColorName?:""
            // A null or blank breadcrumb becomes a one-element array holding "". Otherwise each
            // path segment becomes one element.
            val cartItemList = tempProductBaseData?.breadCrumb?.takeIf { !it.isNullOrBlank() }?.split("/")?.toTypedArray() ?: arrayOf("")
            val cartItemPrice: Double = tempPrice.safeGet()
            val cartItemPrice1: Double = tempTotalPrice
            val cartItemProductId: String = tempProductBaseData?.productLongCode?:""
            val cartItemCurrencyCode: String = tempCurrencyCode
            val cartItemProductName: String = tempProductBaseData?.productName?:""
            // Plain concatenation, so galleryUrl has to carry any separator itself. With no
            // picture, only galleryUrl is sent.
            val cartItemImageUrl: String = galleryUrl + (tempProductBaseData?.productDetailPicture?.firstOrNull()?.productPictureName?:"")

            // Uses the first size marked as selected. If no size is selected, the size is sent as
            // "".
            val cartItemSize: String = currentState.sizes?.productDetailSize?.firstOrNull { it?.isSelected == true }?.productVariantSizeName ?: ""
            val cartItemDiscountedPrice: Double = tempDiscount
            // The campaign flag is true only when the campaign type id equals this fixed id
            // exactly.
            val hasCampaignDiscount: Boolean = tempProductBaseData?.productVariantCampaignTypeId == "f48714a0-a719-4730-bf84-be6787bb27af"
            val cartItemIsCampaignApplied = hasCampaignDiscount

            insiderService.addItemToCart(productID = cartItemProductId,
                productName = cartItemProductName,
                taxonomy = cartItemList,
                imageURL = cartItemImageUrl,
                price = cartItemPrice,
                currency = cartItemCurrencyCode,
                finalPrice = cartItemPrice1,
                productVariantColorName = cartItemColorName,
                sizeName = cartItemSize,
                discountedPrice = cartItemDiscountedPrice,
                campaignPrice = cartItemCampaignDiscountedPrice,
                isShoppingCartCampaign = cartItemIsCampaignApplied
            )

            // Syte receives a one-item product list. Its sku is the first seven characters of the
            // long code.
            val sendCartProducts = mutableListOf<Product>().apply {
                add(Product(
                    price = tempTotalPrice,
                    quantity = 1,
                    sku = tempProductBaseData?.productLongCode?.substring(0,7) ?: ""))
            }
            val syteRawData = RawData(
                id = tempProductBaseData?.productLongCode,
                currency = tempCurrencyCode,
                products = sendCartProducts
            )
            val saveSyteCartProduct = SyteAddToCartModel(products = syteRawData)
            syteService.addToCartEvent("Product Screen", saveSyteCartProduct)

            // The wawLabs event is sent only when there is a search query that is not blank.
            currentState.searchQuery?.takeIf { it.isNotBlank() }?.run {
                wawLabsService.addToCartEvent(tempProductBaseData?.productLongCode ?: "", this)
            }

            // Same stack-frame lookup as the Firebase call, repeated for the Amplitude event.
            val amplitudeClassName =
                Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(
                    ".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $amplitudeClassName")

            amplitudeService.sendProductAddToCart(
                "Product Screen",
                amplitudeClassName,
                tempProductBaseData?.productLongCode?:"",
                tempProductBaseData?.productName?:"",
                "defacto",
                breadCrumb?.getOrNull(0)?:"",
                breadCrumb?.getOrNull(1)?:"",
                breadCrumb?.getOrNull(2)?:"",
                tempProductBaseData?.productVariantColorName?:"color",
                tempTotalPrice,
                tempListingName,
                1L,
                currentState.listingId?:"list_id",
                tempCurrencyCode,
                tempTotalPrice,
                referrerItemListName = currentState.referrerItemListName ?: ""
            )

            // The OS version string is parsed to a double and passed through safeGet1Digit before
            // it goes to capiService.
            val currentOs = deviceUtil.osVersion.toDoubleOrNull().safeGet1Digit()
            val currentPhoneModel = deviceUtil.deviceModel
            val currentPhoneId = deviceUtil.deviceId
            val currentScreenWidth = deviceUtil.screenWidth.toInt()
            val currentScreenHeight = deviceUtil.screenHeight.toInt()
            val phoneAreaCodeMobile = ContentManager.regionsSettingModel?.phoneAreaCodeMobile ?: ""
            val selectedProductNo = tempProductBaseData?.productLongCode?:""
            val culture = settingSharedPref.cultureModel
            // The user counts as signed in when the stored access token is neither null nor blank.
            val userHasAccessToken = !authManager.accessToken.isNullOrBlank()
            val getAdjustGoogleGaid = adjustService.googleAdId ?: ""

            capiService.sendAddToCartEvent(
                currentOs,
                currentPhoneModel,
                currentPhoneId,
                currentScreenWidth,
                currentScreenHeight,
                phoneAreaCodeMobile,
                selectedProductNo,
                tempTotalPrice,
                tempCurrencyCode,
                1,
                culture,
                userHasAccessToken,
                getAdjustGoogleGaid
            )

            // The index is the list offset plus one, sent as a string, so offset 4 gives "5".
            trackingHelper.sendAddToCartEvent(
                productName = tempProductBaseData?.productName?:"",
                finalPrice = tempTotalPrice.toString(),
                productId = tempProductBaseData?.productLongCode?:"",
                position = (currentState.offset.safeGet()+1).toString(),
                listName = tempListingName
            )

            // Last call in the chain, so it is skipped if any earlier service throws.
            kochavaService.sendAddToCartEvent(
                productId = tempProductBaseData?.productLongCode?:"",
                productPrice = tempTotalPrice,
                currency = tempCurrencyCode
            )
        }
    }

    /*
     * Sends analytics events and adds the current product to the basket for the product detail screen,
     * reading everything it needs from the current view-model state and the settings and basket
     * preferences. The analytics helpers call into AmplitudeService, tagging each event with "Product
     * Screen" and a source name taken from the call stack. Choosing a colour sends an event and then
     * emits a navigation event for that colour's variant. Adding to the basket sets a loading flag,
     * calls the repository, resets size and length selections and then updates the basket counters and
     * dialogs itself, unless the caller passes a completion callback.
     */
// Analytics events name their source after the first Kotlin file found on the call stack.
    //region productDetailFragment viewModel region
    private fun sendVirtualTryOnClickEvent() {
        // Inside this block the receiver is amplitudeService, so view-model members are reached
        // through this@ProductDetailViewModel, and the unqualified send call resolves to the
        // service's method.
        with(amplitudeService) {

            // The stack is ordered innermost call first, so the first frame from a .kt file is the
            // nearest Kotlin caller. The frames for the stack-trace call itself come from Java
            // platform classes.
            val stackTraceElements = Thread.currentThread().stackTrace
            val className = stackTraceElements.firstOrNull {
                it.fileName?.endsWith(".kt") == true
            }.let {
                it?.fileName?.removeSuffix(".kt") ?: "Unknown"
            }
            Timber.d("ClassNameLog:: className: $className")

            // If no culture model is stored, the event gets an empty country code.
            val countryCode = settingSharedPref.getCultureModel()?.countryCode.orEmpty()
            val productMatrixCode = this@ProductDetailViewModel.currentState.productDetail?.productMatrixCode.orEmpty()
            val productName = this@ProductDetailViewModel.currentState.productBaseData?.productName.orEmpty()

            // With five arguments this resolves to the service's method, not to this private
            // no-argument function, so it does not recurse.
            sendVirtualTryOnClickEvent("Product Screen", className, countryCode, productMatrixCode, productName)
        }
    }
    private fun sendVirtualTryOnCookieEvent() {
        with(amplitudeService) {
            val stackTraceElements = Thread.currentThread().stackTrace
            val className = stackTraceElements.firstOrNull {
                it.fileName?.endsWith(".kt") == true
            }.let {
                it?.fileName?.removeSuffix(".kt") ?: "Unknown"
            }

            Timber.d("ClassNameLog:: className: $className")

            val countryCode = settingSharedPref.getCultureModel()?.countryCode.orEmpty()


            // This also resolves to the service's three-argument method rather than recursing.
            sendVirtualTryOnCookieEvent("Product Screen", className, countryCode)
        }
    }

    private fun setSelectedColor(selectedColor: String) {
        // The colour is matched by its display name. If no colour matches, productVariantId is
        // null and toString() yields the text "null", which is then passed on for navigation.
        val productId = currentState.colors?.firstOrNull { it.pvColorName == selectedColor }?.productVariantId.toString()
        // A breadcrumb such as "Woman/Dress/Midi" fills category1 to category3. "Woman/Dress"
        // leaves category3 empty, because getOrNull returns null past the end and orEmpty turns it
        // into "".
        val breadCrumbNameList = currentState.productBaseData?.breadCrumb?.split("/")

        val breadCrumbText1 = breadCrumbNameList?.getOrNull(0).orEmpty()
        val breadCrumbText2 = breadCrumbNameList?.getOrNull(1).orEmpty()
        val breadCrumbText3 = breadCrumbNameList?.getOrNull(2).orEmpty()

        with(amplitudeService) {
            val stackTraceElements = Thread.currentThread().stackTrace
            val className = stackTraceElements.firstOrNull {
                it.fileName?.endsWith(".kt") == true
            }.let {
                it?.fileName?.removeSuffix(".kt") ?: "Unknown"
            }
            Timber.d("ClassNameLog:: className: $className")
            // The event's productId carries the matrix code. The variant id found above is used
            // only for navigation.
            val productMatrixCode = this@ProductDetailViewModel.currentState.productDetail?.productMatrixCode.orEmpty()
            val productName = this@ProductDetailViewModel.currentState.productBaseData?.productName.orEmpty()

            sendProductOptionColorEvent(
                screenName = "Product Screen",
                screenClass = className,
                itemId = productMatrixCode,
                itemName = productName,
                color = selectedColor,
                itemCategory1 = breadCrumbText1,
                itemCategory2 = breadCrumbText2,
                itemCategory3 = breadCrumbText3
            )
        }

        // Navigation is emitted after the analytics event and carries the listing context from
        // state into the detail screen for the new colour.
        setEvent(ProductDetailEvent.NavigateNextColor(NavSources.NavDetailScreen(productVariantIndex = productId, listingName = currentState.listingName, referrerItemListName = currentState.referrerItemListName, listingId = currentState.listingId)))
    }

    private fun addProductBasket(
        onCompleted: (() -> Unit)? = null
    ) {

        // The loading flag is raised before the call. The onError handler below clears it when the call
        // fails.
        setState {
            copy(
                isLoading = true
            )
        }

        launch(
            block = {

                val response =
                    commonRepository.addProductBasket(
                        pvmid = currentState.productMatrixVariantId ?: "",
                        productMatrixCode = currentState.productMatrixCode.ifBlank { null },
                        listingName = currentState.listingName,
                        referrerItemListName = currentState.referrerItemListName,
                        listingId = currentState.listingId
                    )

                sendProductAddToCartEvent()

                val updatedSizes = currentState.sizes?.productDetailSize?.map { size ->
                    size?.copy(isSelected = false)
                }

                val updatedLengths = currentState.length?.map { length ->
                    length?.copy(isSelected = false)
                }

                setState {
                    // This runs whether or not the response succeeded. It deselects every size and
                    // length.
                    copy(
                        sizes = currentState.sizes?.copy(
                            productDetailSize = updatedSizes
                        ),
                        length = updatedLengths?.filterNotNull(),
                        isLoading = false
                    )
                }

                if (onCompleted != null) onCompleted()
                else {

                    // When a callback is supplied, the caller handles the outcome, and the
                    // counters, dialogs and haptic feedback below are skipped.
                    when {
                        response?.isSuccess == true -> {

                            // The stored count goes from 3 to 4. If nothing is stored, null is
                            // written back.
                            basketSharedPref.basketItemCount =
                                basketSharedPref.basketItemCount?.plus(1)


                            // The in-state count is incremented separately from the stored one, so
                            // both show the same addition.
                            setState {
                                copy(
                                    basketItemCount = basketItemCount?.plus(1),
                                    dialogState = ProductDetailDialogState.SuccessQuickAddToBasket,
                                    successMessage = response.friendlyMessage
                                )
                            }

                            onTriggerEvent(ProductDetailEvent.HapticSuccess)
                        }
                        else -> {
                            // Any other outcome, including a null response, shows the error dialog
                            // with whatever friendly message the response carried.
                            setState {
                                copy(
                                    dialogState = ProductDetailDialogState.ErrorOnNotify,
                                    successMessage = response?.friendlyMessage
                                )
                            }
                        }
                    }
                }
            },
            onError = {
                setState { copy(isLoading = false) }
            }
        )
    }

    /*
     * Loads the recommendation rails for a product detail page, with a chain of fallbacks.
     * requestPdpRecommendationProducts picks a random scenario and asks the repository for recommended
     * products. If the result is non-empty, the mapped list is stored in state. If the result is empty
     * or the call fails, it starts the similar-products request and the Insider recommendation
     * requests instead. Every step reads the product from currentState and writes results through
     * setState, sharing the showSimilarProductsLoader flag. productVariantIndex and
     * productBaseData.productId must already be in state, or nothing is requested.
     */



    private fun requestForSimilarProducts() {
        // A missing product detail or a null similarType counts as 0, so the request is skipped
        // and the loader is never shown.
        val similarType = currentState.productDetail?.similarType ?: 0
        if (similarType <= 0) {
            return
        }

        setState {
            copy(showSimilarProductsLoader = true)
        }

        launch(
            block = {
                val response = productUseRepository.getSysteSimilarProducts(
                    imageUrl = currentState.productDetail?.productDetailMedia?.firstOrNull()?.productPictureName ?: "",
                    productVariantId = currentState.productDetail?.productVariantId ?: "",
                    productLongCode = currentState.productDetail?.productLongCode ?: "",
                )
                setState {
                    // A null response leaves similarProducts null. Each banner is mapped with the
                    // product long code read when setState runs, not when the request started.
                    copy(showSimilarProductsLoader = false, similarProducts = response?.banners?.map { banner ->
                        banner.toUiModel(
                                baseImageUrl = quickAddToBasketUrl,
                                parentProductLongCode = currentState.productDetail?.productLongCode ?: ""
                        )
                    })
                }
            },
            onError = {
                setState {
                    copy(showSimilarProductsLoader = false)
                }
            }
        )
    }

    private fun requestInsiderRecommendations() {
        val productId = currentState.productDetail?.productLongCode
        // Sends one Insider request per configured recommendation ID. If the region settings or
        // the list are null, nothing is requested.
        ContentManager.regionsSettingModel?.recommendationIDList?.forEach { number ->
            val id = number.toInt()
            insiderManager.getSmartRecommendationString(productIDs = productId?.let { arrayListOf(it) }, recommendationId = id, callback = { productIds ->
                if(!productIds.isNullOrEmpty()){
                    // Each strategy that returns a non-empty result starts its own request. These
                    // write to the same recommendationProducts and recommendationId fields, so the
                    // response that finishes last replaces earlier ones.
                    requestForRecommendations(productIds, id)
                }
            })
        }
    }

    private fun requestForRecommendations(productIDs: String, recommendationId: Int) {
        launch(
            block = {
                val combineProductList = productUseRepository.getCombineProductListByProductLongCode(
                    ApiParameterList(listOf(ApiParameter("fx_lnc", productIDs)))
                )
                setState {
                    // Also clears the loader, even though this path never set it to true.
                    copy(showSimilarProductsLoader = false, recommendationProducts = combineProductList?.map { combine ->
                            combine.toDomainModel(quickAddToBasketUrl, currentState.productDetail?.productLongCode ?: "")
                    }, recommendationId = recommendationId)
                }
            },
            onError = {
                setState {
                    copy(showSimilarProductsLoader = false)
                }
            }
        )
    }


    private fun requestPdpRecommendationProducts() {

        // If the variant index or product ID is missing, the method returns without a request or
        // any loader change.
        val productVariantIndex = currentState.productVariantIndex ?: return
        val productId = currentState.productBaseData?.productId ?: return

        // Pick a random scenario between 1 and the configured scenario count
        val maxCount = ContentManager.regionsSettingModel?.pdpRecommandationScenarioCount ?: 1
        // For example, a count of 3 gives a scenarioId of 1, 2 or 3. A null count, 0 or a negative
        // count is coerced to the range 1..1, so the scenarioId is always 1.
        val scenarioId = (1..maxOf(1, maxCount)).random()

        launch(
            block = {
                val response = productUseRepository.getPdpRecommendationProductList(productVariantIndex = productVariantIndex, productId = productId, scenarioIndex = scenarioId)
                if (!response.data.isNullOrEmpty()) {
                    // Only a non-empty result replaces pdpRecommendationProducts. These items use
                    // pdpRecommendationImageUrl and url instead of quickAddToBasketUrl.
                    setState {
                        copy(
                            showSimilarProductsLoader = false,
                            pdpRecommendationProducts = response.data?.map { product ->
                                product.toPdpDomainModel(
                                    baseImageUrl = pdpRecommendationImageUrl,
                                    parentProductLongCode = currentState.productDetail?.productLongCode ?: "",
                                    url = url
                                )
                            }
                        )
                    }
                } else {
                    // Both fallbacks start independently: the similar-products request only if
                    // similarType > 0, the Insider requests only if IDs are configured.
                    requestForSimilarProducts()
                    requestInsiderRecommendations()
                }
            },
            onError = {
                requestForSimilarProducts()
                requestInsiderRecommendations()
                setState {
                    // Runs after both fallbacks have been started, whether or not either one
                    // actually sent a request.
                    copy(
                        showSimilarProductsLoader = false
                    )
                }
            }
        )
    }

    /*
     * Handles the stock-arrival notification requests and the quick-view product fetch for the product
     * detail screen, and turns each result into screen state through setState. Both notify handlers
     * check for an access token first: without one they only open the OnStockNotify dialog, and with
     * one they set isLoading, call addStockNotify, tag an Insider arrival event and then show a
     * success or error dialog. The quick fetch maps the response to a UI model and opens the
     * QuickAddToBasket dialog only when media is present. Each launch clears isLoading in its onError
     * branch.
     */
// This file holds part of the ProductDetailViewModel class: the handlers that send stock
// notification requests and the quick-view fetch, along with the state updates they trigger.

    /**
     * Reads both the variant id and the variant index from the current state. A null or empty
     * access token skips the request and opens the OnStockNotify dialog instead.
     */
    private fun onSendNotifyClicked() {
        if (authManager.getAuthModel()?.accessToken.isNullOrEmpty()) {
            setState {
                copy(
                    dialogState = ProductDetailDialogState.OnStockNotify
                )
            }
        } else {
            // Both the success path and onError reset isLoading to false.
            setState { copy(isLoading = true) }
            launch(
                block = {
                    val response = favoriteRepository.addStockNotify(
                        "0EBD9148-645E-4EB0-98EB-996E6230CF50",
                        addToNotify = true,
                        guestEmail = authManager.getAuthModel()?.email.orEmpty(),
                        productVariantMatrixId = currentState.productMatrixVariantId.orEmpty(),
                        productVariantIndex = currentState.productVariantIndex?.toIntOrNull()
                    )
                    insiderService.tagArrivalNotificationEvent(currentState.productBaseData?.productLongCode.orEmpty())

                    setState {
                        // The dialog is chosen by response.isSuccess. friendlyMessage becomes the
                        // title in both cases, and the Insider event above is sent either way.
                        copy(
                            isLoading = false,
                            dialogState = if (response.isSuccess) ProductDetailDialogState.SuccessOnNotify else ProductDetailDialogState.ErrorOnNotify,
                            successMessage = response.friendlyMessage,
                        )
                    }
                },
                onError = {
                    setState {
                        // If addStockNotify throws, the Insider tag is never sent and dialogState
                        // stays as it was.
                        copy(
                            isLoading = false
                        )
                    }
                }
            )
        }
    }


    /**
     * The caller supplies the variant id, while the index still comes from state. When the user is
     * logged out, the id is stored in state, so a later onSendNotifyClicked, which reads it from
     * state, targets this variant.
     */
    private fun onSendNotifyClickedWithParams(productMatrixVariantId: String) {
        // This is read once, before the coroutine starts. For example, "12" gives 12, while "" or
        // a non-numeric value gives null, and null is then sent as the index.
        val productVariantIndex = currentState.productVariantIndex?.toIntOrNull()

        if (authManager.getAuthModel()?.accessToken.isNullOrEmpty()) {
            setState {
                copy(
                    dialogState = ProductDetailDialogState.OnStockNotify,
                    productMatrixVariantId = productMatrixVariantId,
                )
            }
        } else {
            setState { copy(isLoading = true) }
            launch(
                block = {
                    val response = favoriteRepository.addStockNotify(
                        "0EBD9148-645E-4EB0-98EB-996E6230CF50",
                        addToNotify = true,
                        guestEmail = authManager.getAuthModel()?.email.orEmpty(),
                        productVariantMatrixId = productMatrixVariantId,
                        productVariantIndex = productVariantIndex
                    )
                    insiderService.tagArrivalNotificationEvent(currentState.productBaseData?.productLongCode.orEmpty())

                    setState {
                        copy(
                            isLoading = false,
                            dialogState = if (response.isSuccess) ProductDetailDialogState.SuccessOnNotify else ProductDetailDialogState.ErrorOnNotify,
                            successMessage = response.friendlyMessage
                        )
                    }
                },
                onError = {
                    setState {
                        copy(
                            isLoading = false
                        )
                    }
                }
            )
        }
    }

    /**
     * If region settings are missing, the currency name passed to toUiModel falls back to an empty
     * string.
     */
    private fun fetchProductDetailQuick(productId: String, referrer: ReferrerModel) {
        launch(
            block = {
                val uiModel = commonRepository.getProductDetailQuick(productId)
                    ?.toUiModel(quickAddToBasketUrl, ContentManager.regionsSettingModel?.currencyName ?: "")
                if (!uiModel?.productDetailMedia.isNullOrEmpty()) {
                    // A null response or empty media leaves uiModel null or mediate-less, so no
                    // state change happens and no dialog opens.
                    setState {
                        copy(
                            dialogState = ProductDetailDialogState.QuickAddToBasket(
                                id = productId,
                                argument = uiModel,
                                isFromDetail = false,
                                referrerModel = referrer
                            ),
                        )
                    }
                }
            },
            onError = {
                setState {
                    // This resets isLoading even though this method never sets it to true.
                    copy(
                        isLoading = false,
                    )
                }
            }
        )
    }

    /*
     * Adds a product banner to favorites from the product detail screen and then refreshes favorite
     * flags in the screen state. addFavorite checks the guest rule, maps the banner to a favorite item
     * and hands the repository both that item and a deferred analytics lambda. When the launched call
     * succeeds, the similar and recommendation lists in the current state are rebuilt by
     * updateFavoriteStates. That rebuild reads the repository's local favorite variant indexes, so it
     * depends on the add having already updated that local data.
     */
    private fun addFavorite(item: ProductBanner) {
        // Guests are stopped here only when the state flag is set and the access token is null or
        // empty. In that case the repository is never called and no analytics are sent.
        if (currentState.guestFavoriteDisabled && authManager.getAccessToken().isNullOrEmpty()) {
            handleGuestFavorite()
            return
        }
        // The mapping gets a formatter, so any price text on the favorite item is shaped by
        // getPriceWithCurrency.
        val favoriteItem = item.toFavoriteItemUi { price -> price.getPriceWithCurrency() }

        // Building this lambda sends nothing. It runs only if the repository invokes
        // afterFavorite. Firebase, Adjust, Insider and Amplitude all get the same
        // priceWithDiscount and the same currency name, which is empty when regionsSettingModel is
        // null. A null variant discounted price is passed to finalPrice as 0.0, and a null result
        // becomes 0.0. For example, if finalPrice returns null, every service records a price of
        // 0.0, and Adjust gets it as the string "0.0".
        val afterFavorite = {
            val productPrice = favoriteItem.productPrice
            val productDiscountedPrice = favoriteItem.productVariantDiscountedPrice ?: 0.0
            val productCampaignDiscountedPrice = favoriteItem.productVariantCampaignDiscountedPrice

            val priceWithDiscount = FinalPriceCalculator.finalPrice(
                productPrice,
                productDiscountedPrice,
                productCampaignDiscountedPrice
            ) ?: 0.0

            // Class name is taken from the first Kotlin frame on the call stack
            val firebaseClassName = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") == true }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $firebaseClassName")
            firebaseService.sendProductAddToFavorite(
                screenName = "Product Screen",
                screenClass = firebaseClassName,
                itemId = favoriteItem.productLongCode.orEmpty(),
                itemName = favoriteItem.productName.orEmpty(),
                itemBrand = favoriteItem.brandName.orEmpty(),
                itemCategory1 = favoriteItem.categoryLevel1.orEmpty(),
                itemCategory2 = favoriteItem.categoryLevel2.orEmpty(),
                itemCategory3 = favoriteItem.categoryLevel3.orEmpty(),
                itemVariant = favoriteItem.colorName.orEmpty(),
                itemPrice = priceWithDiscount,
                itemListName = "Product Screen",
                itemListId = "list_id",
                currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )

            adjustService.sendAddToWishListEvent(
                productId = favoriteItem.productLongCode.orEmpty(),
                yandexProductId = favoriteItem.productLongCode.orEmpty(),
                productPrice = priceWithDiscount.toString(),
                currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )

            insiderService.tagItemAddedToWishlist(
                productLongCode = favoriteItem.productLongCode.orEmpty(),
                productName = favoriteItem.productName.orEmpty(),
                breadCrumb = favoriteItem.breadCrumb.orEmpty(),
                imageUrl = favoriteItem.productPictureUrl.orEmpty(),
                finalPrice = priceWithDiscount,
                currencyName = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )

            val amplitudeClassName = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") == true }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $amplitudeClassName")
            amplitudeService.sendAddToWishlistEvent(
                screenName = "Product Screen",
                screenClass = amplitudeClassName,
                itemId = favoriteItem.productLongCode.orEmpty(),
                itemName = favoriteItem.productName.orEmpty(),
                itemBrand = favoriteItem.brandName.orEmpty(),
                itemCategory1 = favoriteItem.categoryLevel1.orEmpty(),
                itemCategory2 = favoriteItem.categoryLevel2.orEmpty(),
                itemCategory3 = favoriteItem.categoryLevel3.orEmpty(),
                itemVariant = favoriteItem.colorName.orEmpty(),
                itemPrice = priceWithDiscount,
                currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
            )
        }

        // The repository call runs as the block, and the list refresh runs once it is done, so
        // the state's favorite flags follow what the repository now holds.
        launch(
            block = {
                favoriteRepository.addFavorite(
                    type = "363C076D-40AF-4D2E-95B6-01AE2684456C",
                    addToNotify = false,
                    productVariantMatrixId = null,
                    productVariantIndex = item.productVariantIndex.toIntOrNull(),
                    favoriteItemUi = favoriteItem,
                    onSuccessSendEvent = afterFavorite
                )
            },
            onCompleted = {
                val similarProducts = currentState.similarProducts?.let { products ->
                    updateFavoriteStates(products)
                }

                val recommendationProducts = currentState.recommendationProducts?.let { products ->
                    updateFavoriteStates(products)
                }
                setState {
                    // A list that was null in the state stays null, because let skips the refresh
                    // for it. Both lists are written in a single setState.
                    copy(
                        similarProducts = similarProducts,
                        recommendationProducts = recommendationProducts
                    )
                }
            }
        )
    }

    /**
     * Each banner's isFavorite is set from membership of its productVariantIndex in the local
     * favorite set. This can clear flags as well as set them: a product that is not in the set
     * becomes false even if it was true before.
     */
    private fun updateFavoriteStates(productList: List<ProductBanner>): List<ProductBanner> {
        // The index set is read once per call and shared by every item in the list.
        val favoriteVariantIndexes = favoriteRepository.getLocalFavoriteVariantIndexes()
        return productList.map { product ->
            product.copy(
                isFavorite = favoriteVariantIndexes.contains(product.productVariantIndex)
            )
        }
    }

    /*
     * Manages the product detail screen state: it removes a favorite and reports the removal to two
     * analytics services, loads a CMS module into a media list, toggles the gallery, share modal and
     * pager position, and turns deeplinks into navigation events. Asynchronous work runs inside launch
     * blocks, and results reach the screen only through setState copies of ProductDetailState or
     * through setEvent. removeFavorite and handleDeeplink read currentState inside their callbacks, so
     * they see the state at the time the callback runs, not at the time of the call.
     */
/**
 * In this class, productUseRepository serves only the CMS module request, and favoriteRepository
 * serves both the local favorite lookup and the removal call. The two analytics services are
 * called only from the removal callback.
 */
    /**
     * Removal is keyed by the banner's variant index. If no locally stored favorite matches that
     * index, the coroutine ends with no request, no analytics and no state change.
     */
    private fun removeFavorite(item: ProductBanner) {
        val productVariantIndex = item.productVariantIndex
        launch({
            // Gerekli modeli al
            val localModule = favoriteRepository.getLocalFavoriteItemByVariantIndex(
                productVariantIndex
            ) ?: return@launch

            val favoriteId = localModule.favoriteId ?: ""

            val success = favoriteRepository.removeFavorite(
                favoriteId = favoriteId,
                productVariantIndex = productVariantIndex
            ) {
                // FinalPriceCalculator combines the base, variant discount and campaign prices
                // into the price sent to analytics. A missing variant discount enters as 0.0, and
                // a null result becomes 0.0. The repository decides whether this callback runs.
                val finalPrice = FinalPriceCalculator.finalPrice(
                    productPriceInclTax = localModule.productPrice,
                    productVariantDiscountedPriceInclTax = (localModule.productVariantDiscountedPrice ?: 0.0).toDouble(),
                    productVariantCampaignDiscountedPriceInclTax = localModule.productVariantCampaignDiscountedPrice
                ) ?: 0.0

                // Takes the first stack frame whose source file ends in .kt and strips the
                // extension, so a frame from ProductDetailViewModel.kt gives
                // "ProductDetailViewModel". If that frame has no file name, or no frame
                // qualifies, the result is "Unknown".
                val className = Thread.currentThread().stackTrace
                    .firstOrNull { it.fileName?.endsWith(".kt") == true }
                    ?.fileName?.removeSuffix(".kt") ?: "Unknown"

                Timber.d("ClassNameLog:: className: $className")
                // Both events send empty strings for missing product fields. The Insider category
                // splits the breadcrumb on "/", so "Women/Dresses" becomes two entries, while a
                // null or blank breadcrumb becomes a single empty entry.
                amplitudeService.sendRemoveFromWishlistEvent(
                    screenName = "Product Screen",
                    screenClass = className,
                    itemId = localModule.productLongCode ?: "",
                    itemName = localModule.productName ?: "",
                    itemBrand = localModule.brandName ?: "",
                    itemCategory1 = localModule.categoryLevel1 ?: "",
                    itemCategory2 = localModule.categoryLevel2 ?: "",
                    itemCategory3 = localModule.categoryLevel3 ?: "",
                    itemVariant = localModule.colorName ?: "",
                    itemPrice = finalPrice,
                    currency = currentState.currencyName.orEmpty()
                )

                // Insider servisine gönder
                insiderService.tagItemRemovedFromWishlistEvent(
                    productID = localModule.productLongCode ?: "",
                    productName = localModule.productName ?: "",
                    taxonomy = localModule.breadCrumb?.takeIf { it.isNotBlank() }?.split("/")?.toTypedArray()
                        ?: arrayOf(""),
                    imageUrl = localModule.productPictureUrl ?: "",
                    price = localModule.priceText ?: "",
                    currency = currentState.currencyName.orEmpty()
                )
            }

            // On success, updateFavoriteStates rebuilds only the similar and recommendation lists,
            // and a null list stays null. Both lists go into one setState, so the screen receives
            // them together.
            if (success) {
                val updatedSimilar = currentState.similarProducts?.let { updateFavoriteStates(it) }
                val updatedRecommendation = currentState.recommendationProducts?.let { updateFavoriteStates(it) }

                setState {
                    copy(
                        similarProducts = updatedSimilar,
                        recommendationProducts = updatedRecommendation
                    )
                }
            }
        })
    }

    /**
     * Fetches a fixed CMS module and maps each item to a KaspiModel from its "BasicHtml" and
     * "VideoLink" parameters. A missing parameter gives null.
     */
    private fun requestKaspiModule() {
        launch({
            val cmsModuleResponse =
                productUseRepository.getModule("a64add8c-c338-44f9-b9c0-8717234a51cb")
            val response =
                ArrayList<KaspiModel>()

            cmsModuleResponse?.cmsModuleItems?.forEach {
                response.add(
                    KaspiModel(
                        text = it.parameters?.find { p -> p.key == "BasicHtml" }?.value?.toString(),
                        icon = it.parameters?.find { p -> p.key == "VideoLink" }?.value?.toString()
                    )
                )
            }
            // The list is always replaced, so a null response or a module with no items leaves an
            // empty list.
            setState { copy(kaspiModelList = response) }
        })
    }

    /**
     * Each of these three setters replaces one state field and leaves the rest of the state
     * unchanged.
     */
    fun setGalleryVisible(isVisible: Boolean) {
        setState { copy(isGalleryVisible = isVisible) }
    }

    fun setShareModalVisible(isVisible: Boolean) {
        setState { copy(isShareModalVisible = isVisible) }
    }

    fun setVisibleImage(index: Int) {
        setState { copy(lastSeenPhotoIndex = index) }
    }

    /**
     * The loading flag is raised before resolution and cleared in the callback. A missing leading
     * slash is added, so "product/123" becomes "/product/123".
     */
    private fun handleDeeplink(it: String) {
        setState { copy(isLoading = true) }
        var deeplink = it
        if (!deeplink.startsWith("/")) deeplink = "/$deeplink"

        deeplinkHelper.handleDeepLink(
            url = deeplink
        ) { navController ->

            if (navController != null) {

                //Complete the navigation for main category click source screen
                val nextScreen = if (navController is NavSources.NavProductListMainScreen) {
                    // A main product list destination is swapped for its no-animation variant with
                    // the same category key, id and navigation flag, tagged with this screen as
                    // the source. Any other destination passes through unchanged via the elvis in
                    // setEvent.
                    NavSources.NavProductListMainScreenNoAnimation(
                        categoryKey = navController.categoryKey,
                        categoryId = navController.categoryId,
                        isComeFromNavigation = navController.isComeFromNavigation,
                        referrerItemListName = "Product Detail Screen"
                    )
                } else null
                setEvent(ProductDetailEvent.NavigateNext(nextScreen ?: navController))
            }
            // This line also runs when navController is null, so the loading indicator clears even
            // when the deeplink resolves to nothing.
            setState { copy(isLoading = false) }
        }
    }

    /*
     * Turns product data into screen-ready lists and state for a product detail screen, and records
     * views and clicks. Some methods return new lists built from their arguments (media with a
     * benefits tile, colors with a selected color first, sizes with updated sub-lengths). Others read
     * `currentState` and push changes through `setState`, mainly `sizes` and `selectedMatrixIndex`.
     * Viewed products are stored through `basketSharedPref`, and clicks go to `firebaseService` and
     * `amplitudeService`. `isNewBannerTextEnabled` decides whether the "new" badge appears as text or
     * as an SVG image.
     */
/**
 * `isNewBannerTextEnabled` is fixed when the class is built, so the badge mode stays the same for
 * the whole life of this view model.
 */
    // Toggles the selection of every size and stores the clicked position and size of the item.
    private fun isProductHaveOneSize(selectedItemOffset: Offset?, selectedItemSize: IntSize?) {
        // `sizes` is the same object held in state, and `isSelected` is changed on its items in
        // place before `setState` copies it in. For example, a lone unselected size becomes
        // selected, and a second click clears it again.
        val sizes = currentState.sizes
        sizes?.productDetailSize?.filterNotNull()?.forEach {
            it.isSelected = !it.isSelected
        }
        setState {
            // This runs after the toggle, so it returns the first size that is now selected. If
            // none is selected, `productMatrixVariantId` becomes null.
            val selectedProductDetailSize = sizes?.productDetailSize?.find { size -> size?.isSelected == true }
            copy(
                sizes = sizes,
                productMatrixVariantId = selectedProductDetailSize?.productVariantMatrixIndex,
                selectedItemOffset = selectedItemOffset,
                selectedItemSize = selectedItemSize,
                lastResetAt = System.currentTimeMillis()
            )
        }
    }

    internal fun setItemToLastVisited(productDataUiModel: ProductDetailDataUiModel) {
        // Null text fields fall back to empty strings and null prices to 0.0. `imageUrl` is the
        // first IMAGE media entry. `averageRating` comes from `campaignPrice` with its comma
        // turned into a dot, so "12,5" becomes 12.5. Text that won't parse goes through `safeGet`
        // as null.
        val lastVisitItem = LastVisitedProduct(
            id = productDataUiModel.productId.orEmpty(),
            productVariantIndex = productDataUiModel.productVariantIndex,
            productPictureName = productDataUiModel.productDetailMedia?.find { it?.mediaType == MediaTypeEnum.IMAGE }?.productPictureName,
            productName = productDataUiModel.productDescriptions?.productVariantName,
            writeDate = Date().dateToString(),
            productLongCode = productDataUiModel.productLongCode,
            colorName = productDataUiModel.productColorName,
            brandName = "storebrand",
            categoryLv1Name = productDataUiModel.categoryLv1Name.orEmpty(),
            categoryLv2Name = productDataUiModel.categoryLv2Name.orEmpty(),
            categoryLv3Name = productDataUiModel.categoryLv3Name.orEmpty(),
            price = productDataUiModel.price ?: 0.0,
            discountedPrice = productDataUiModel.discountedPrice ?: 0.0,
            campaignDiscountedPrice = productDataUiModel.priceModel?.campaignPrice?.replace(",", ".")?.toDoubleOrNull().safeGet(),
            breadCrumb = productDataUiModel.breadCrumb.orEmpty()
        )
        basketSharedPref.addLastVisitedItem(lastVisitItem)
    }

    /**
     * Returns an empty string when the URL is missing or text badges are on. Otherwise it returns
     * the full SVG URL, so this method and `isNewTextBadgeVisible` never both return non-empty
     * values.
     */
    internal fun isNewImageVisible(imageUrl: String?): String = if (imageUrl.isNullOrEmpty() || isNewBannerTextEnabled) "" else imageUrl.getFullImageUrl(imageType = ImageTypeEnum.SVG)

    /**
     * Returns the text only when text badges are on and the text is non-empty. Otherwise it
     * returns an empty string, never null.
     */
    internal fun isNewTextBadgeVisible(badgeText: String?): String? = if (isNewBannerTextEnabled && !badgeText.isNullOrEmpty()) badgeText else ""

    private fun checkItemSizeSingle(list: List<ProductDetailSizeUiModel>) {
        // State changes only when the list holds exactly one size and that size is in stock. A
        // list holding one out-of-stock size returns early and leaves `productMatrixVariantId` as it
        // was.
        val singleSize = list.firstOrNull()?.takeIf { list.size == 1 && !it.outOfStock } ?: return

        setState {
            copy(
                productMatrixVariantId = singleSize.productVariantMatrixIndex
            )
        }
    }

    internal fun insertBenefitsMediaIfNeeded(
        mediaList: List<ProductDetailMediaUiModel>?,
        benefits: List<ProductBenefitsIconUiModel>?,
        productBenefitIconsDisabled: Boolean = true
    ): List<ProductDetailMediaUiModel> {
        // Null entries are dropped into a new list, so the caller's list is never changed.
        val mutableMedia = mediaList?.filterNotNull()?.toMutableList() ?: mutableListOf()

        // The item at index 2 is removed once there are more than two items. For example, [a, b,
        // c, d] becomes [a, b, d].
        if (mutableMedia.size > 2) {
            mutableMedia.removeAt(2)
        }

        // At most the first eight benefit icons are kept on the tile.
        val benefitsMedia = ProductDetailMediaUiModel(
            productPictureName = "benefits",
            mediaType = MediaTypeEnum.IMAGE,
            benefits = benefits?.take(8).orEmpty()
        )

        // The tile is added at the end only when there are at least three benefits and the flag is
        // false. Because the default is true, callers must pass false to get the tile.
        if (benefits?.isNotEmpty() == true && benefits.size > 2 && !productBenefitIconsDisabled) {
            mutableMedia.add(benefitsMedia)
        }

        return mutableMedia
    }

    /**
     * Follows the same steps as `insertBenefitsMediaIfNeeded`: drop nulls, remove index 2 if
     * present, then append the benefits tile under the same conditions.
     */
    internal fun insertBenefitsIntoGalleryMedia(
        galleryMedia: List<ProductDetailMediaUiModel>?,
        benefits: List<ProductBenefitsIconUiModel>?,
        productBenefitIconsDisabled: Boolean = true
    ): List<ProductDetailMediaUiModel> {
        val updatedMedia = galleryMedia?.filterNotNull()?.toMutableList() ?: mutableListOf()

        if (updatedMedia.size > 2) {
            updatedMedia.removeAt(2)
        }

        val benefitsMedia = ProductDetailMediaUiModel(
            productPictureName = "benefits",
            mediaType = MediaTypeEnum.IMAGE,
            benefits = benefits?.take(8).orEmpty()
        )

        if (benefits?.isNotEmpty() == true && benefits.size > 2 && !productBenefitIconsDisabled) {
            updatedMedia.add(benefitsMedia)
        }

        return updatedMedia
    }

    internal fun prependSelectedColor(
        currentColors: List<ProductDetailProductColorUiModel>?,
        id: String?,
        productId: String?,
        colorName: String?,
        colorHex: String?
    ): List<ProductDetailProductColorUiModel> {
        val list = currentColors?.filterNotNull()?.toMutableList() ?: mutableListOf()
        // The new entry is always marked selected with productVariantId 0, while existing entries
        // keep their own `isSelected` values.
        val newColor = ProductDetailProductColorUiModel(
            id = id,
            productId = productId,
            pvColorName = colorName.orEmpty(),
            pvpColorHexCode = colorHex.orEmpty(),
            isSelected = true,
            productVariantId = 0
        )
        // Inserting at index 0 moves every existing color one place to the right.
        list.add(0, newColor)
        return list
    }

    private fun ProductDetailSizeUiModel.toSubLengthModel(): ProductSubLengths = ProductSubLengths(
        productVariantSubLenght = productVariantSubLenght,
        productVariantSizeQuantity = productVariantSizeQuantity,
        productVariantMatrixIndex = productVariantMatrixIndex,
        productVariantMatrixId = productVariantMatrixId,
        isSelected = isSelected,
        isAvailable = isAvailable,
        outOfStock = outOfStock,
        isInComingProduct = isInComingProduct
    )

    /**
     * Stands for a length that has no variant: unavailable, out of stock, and with no matrix index
     * or id.
     */
    private fun createEmptySubLength(subLength: String?) = ProductSubLengths(
        productVariantSubLenght = subLength,
        isSelected = false,
        isAvailable = false,
        productVariantSizeQuantity = null,
        outOfStock = true,
        productVariantMatrixIndex = null,
        productVariantMatrixId = null
    )

    private fun ProductDetailSizeUiModel.updateSubLengthsWithSelectedLength(
        selectedSize: ProductDetailSizeUiModel?,
        selectedLength: String?
    ): ProductDetailSizeUiModel {
        // A sub-length is selected only when this size's sub-size matches `selectedSize` and its
        // own length matches `selectedLength`. On every other size, all sub-lengths are cleared.
        val updatedSubLengths = subLengths?.sizes2?.map { subLength ->
            subLength?.copy(isSelected = productVariantSubSize == selectedSize?.productVariantSubSize && subLength.productVariantSubLenght == selectedLength)
        }

        val selectedSubLength = updatedSubLengths?.find { it?.productVariantSubLenght == selectedLength }
        // With no matching sub-length, the size counts as available.
        val isAvailable = selectedSubLength?.isAvailable ?: true
        // A matching sub-length decides stock through its `outOfStock` flag. With no match, any
        // quantity above zero counts as in stock, so quantities [0, 3] mean in stock. If `sizes2`
        // is null, `inStock` is null and `outOfStock` ends up false.
        val inStock = selectedSubLength?.let { !it.outOfStock } ?: subLengths?.sizes2?.any { it?.productVariantSizeQuantity.safeGet() > 0 }

        return copy(
            isAvailable = isAvailable,
            outOfStock = inStock == false,
            subLengths = subLengths?.copy(sizes2 = updatedSubLengths)
        )
    }

    private fun sendBadgeClickAnalytics(badgeInfo: String?, screenClass: String?) {
        // Both events are sent inside `launch`. The country is read from `currentState` and falls
        // back to "TR" when the culture or its code is null.
        launch({
            firebaseService.sendClickableBadgeEvent(
                screenName = "Product Screen",
                screenClass = screenClass.orEmpty(),
                badgeInfo = badgeInfo.orEmpty(),
                cdCountry = currentState.culture?.countryCode ?: "TR"
            )
            amplitudeService.sendClickableBadgeEvent(
                screenName = "Product Screen",
                screenClass = screenClass.orEmpty(),
                badgeInfo = badgeInfo.orEmpty(),
                cdCountry = currentState.culture?.countryCode ?: "TR"
            )
        })
    }

    /**
     * Goes only to Firebase, straight away rather than inside `launch`.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

    /**
     * Like `sendScreenEvent`, this reaches Firebase only and not Amplitude.
     */
    fun sendGoToCartClick(screenName: String, screenClass: String) {
        firebaseService.sendGoToCartClick(screenName, screenClass)
    }

    /*
     * Builds and updates the product detail screen state. Two CMS requests turn module items into
     * lists of header, button name and description entries, and small toggles flip accordion and
     * bottom sheet flags. Every change goes through setState with a copy of the immutable state, so
     * each step reads currentState or the lambda receiver and writes back new values. Opening the
     * product information section also builds a measurement line and sends an analytics event, and
     * closing it clears that line.
     */
/**
 * The repository is nullable. When it is null, both CMS requests end early and leave the state
 * untouched.
 */
    /**
     * Fills cmsModuleItemsPaymentReturn. A null repository or a null response ends the
     * coroutine, and a payload that is not a CmsModuleResponse leaves the state unchanged.
     */
    private fun requestCMSModuleContentPaymentReturn() {
        launch({
            val cmsModuleId = "ca3b8d36-48bf-45ff-925d-4762f5708c42"

            val cmsModuleResponse: BaseResponse<*> =
                cmsModuleRepository?.getCmsModule(cmsModuleId) ?: return@launch
            // The safe cast turns an unexpected payload type into null instead of throwing, which
            // skips the state update below.
            val cmsModuleResponseData = (cmsModuleResponse.data as? CmsModuleResponse)
            val cmsModuleData = cmsModuleResponseData?.toDomainModel()

            cmsModuleData?.let { cmsModule ->
                val moduleContentList = cmsModule.cmsModuleItems?.map { item ->

                    val header = CmsViewHelper.itemHeader(item)
                    val buttonName = CmsViewHelper.buttonName(item)
                    val buttonHtml = CmsViewHelper.itemButtonHtml(item)

                    // The list keeps the module's item order, and displayOrder is copied through
                    // without being applied here.
                    ProductDetailModuleContentModel(
                        header = header.toString(),
                        buttonName = buttonName.toString(),
                        buttonHtml = buttonHtml.toString(),
                        displayOrder = item.displayOrder
                    )
                } ?: emptyList()

                // Only this field is replaced, so the payment info list survives whichever of the
                // two requests finishes last.
                setState {
                    copy(cmsModuleItemsPaymentReturn = moduleContentList)
                }
            }
        })
    }

    /**
     * Works like the payment return request, but writes to cmsModuleItemsPaymentInfo; a module
     * with null items stores an empty list.
     */
    private fun requestCMSModuleContentPaymentInfo() {
        launch({
            val cmsModuleId = "9e7ab490-17e2-4739-9b97-ff09da0c0ae4"

            val cmsModuleResponse: BaseResponse<*> =
                cmsModuleRepository?.getCmsModule(cmsModuleId) ?: return@launch
            val cmsModuleResponseData = (cmsModuleResponse.data as? CmsModuleResponse)
            val cmsModuleData = cmsModuleResponseData?.toDomainModel()

            cmsModuleData?.let { cmsModule ->
                val moduleContentList = cmsModule.cmsModuleItems?.map { item ->

                    val header = CmsViewHelper.itemHeader(item)
                    val buttonName = CmsViewHelper.buttonName(item)
                    val buttonHtml = CmsViewHelper.itemButtonHtml(item)

                    ProductDetailModuleContentModel(
                        header = header.toString(),
                        buttonName = buttonName.toString(),
                        buttonHtml = buttonHtml.toString(),
                        displayOrder = item.displayOrder
                    )
                } ?: emptyList()

                setState {
                    copy(cmsModuleItemsPaymentInfo = moduleContentList)
                }
            }
        })
    }

    /**
     * Flips membership of the index: toggling 3 on an empty collection gives {3}, and toggling 3
     * again empties it. The contains check keeps an index from being added twice.
     */
    private fun toggleModuleAccordion(itemIndex: Int) {
        val currentExpanded = currentState.expandedModuleItems
        val newExpanded = if (currentExpanded.contains(itemIndex)) {
            currentExpanded - itemIndex
        } else {
            currentExpanded + itemIndex
        }
        setState {
            copy(expandedModuleItems = newExpanded)
        }
    }

    /**
     * The copy lambda runs on the current state, so the flag flips from whatever value it holds at
     * that moment.
     */
    private fun toggleSizeChartAccordion() {
        setState {
            copy(
                isSizeChartExpanded = !isSizeChartExpanded
            )
        }
    }

    private fun toggleProductInfoAccordion() {
        // The new value decides the work: the text is built and the event sent only when the
        // section is opening.
        val isProductInfoExpandedValue: Boolean = !currentState.isProductInfoExpanded

        // This stays null when the section closes, so the copy below clears the earlier
        // measurement text.
        var productMeasurementInfo: AnnotatedString? = null
        if (isProductInfoExpandedValue) {
            productMeasurementInfo = calculateMeasurementText(currentState.sizes)

            // The breadcrumb is split on "/", so "A/B/C" gives three categories. Missing levels
            // become empty strings through getOrNull.
            val breadCrumbList =
                currentState.productBaseData?.breadCrumb?.split("/")

            // Name of the first Kotlin file on the call stack
            val className = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") == true }
                ?.fileName
                ?.removeSuffix(".kt") ?: "Unknown"

            Timber.d("ClassNameLog:: className: $className")

            // Each event field falls back to an empty string when the detail, base data or
            // description is null.
            amplitudeService.sendViewProductInfoSectionEvent(
                screenName = "Product Screen",
                screenClass = className,
                itemId = currentState.productDetail?.productMatrixCode ?: "",
                itemName = currentState.productBaseData?.productName ?: "",
                description = currentState.description?.productVariantName ?: "",
                itemCategory1 = breadCrumbList?.getOrNull(0) ?: "",
                itemCategory2 = breadCrumbList?.getOrNull(1) ?: "",
                itemCategory3 = breadCrumbList?.getOrNull(2) ?: "",
            )
        }

        setState {
            copy(
                isProductInfoExpanded = isProductInfoExpandedValue,
                measurementText = productMeasurementInfo
            )
        }
    }

    /**
     * Returns null when there are no sizes or when no size has a matrix entry, so the state holds
     * null rather than a label with no values.
     */
    private fun calculateMeasurementText(sizes: ProductSizeUiModel?): AnnotatedString? {

        val productDetailSizes = sizes?.productDetailSize

        if (productDetailSizes.isNullOrEmpty()) return null

        // One size with a matrix entry is enough. Sizes without one still get an entry, with an
        // empty measurement.
        val hasMatrix = productDetailSizes.any {
            !it?.productVariantMatrixModel.isNullOrEmpty()
        }

        if (!hasMatrix) return null

        val builder = AnnotatedString.Builder().apply {
            append(localRemote("product.length.measurements"))
            append(": ")

            // For sizes S and M this appends "S inner : x, M inner : y" after the label, where x
            // and y are the measurements and "inner" is the localized word. Only the size and
            // inner parts are small and light.
            productDetailSizes.forEachIndexed { index, item ->

                val sizeName = item?.productVariantSizeName.orEmpty()
                // Only the first matrix entry's matrixVariant is used, passed through fraction().
                // A missing value becomes an empty string.
                val measurement =
                    item?.productVariantMatrixModel
                        ?.firstOrNull()
                        ?.matrixVariant
                        ?.fraction()
                        .orEmpty()

                val innerSize = localRemote("inner.size")

                withStyle(
                    style = SpanStyle(
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Light
                    )
                ) {
                    // Non-breaking spaces keep the size name, the inner label and the colon
                    // together when the text wraps.
                    append(sizeName.replace(" ", "\u00A0"))
                    append("\u00A0") // space before inner
                    append(innerSize.replace(" ", "\u00A0"))
                }

                append("\u00A0:\u00A0") // space before and after colon

                append(measurement)

                // The comma goes after every entry except the last, so no separator trails the
                // text.
                if (index != productDetailSizes.lastIndex) append(", ")
            }
        }

        return builder.toAnnotatedString()
    }

    private fun toggleProductReviewAccordion() {
        setState {
            copy(
                isProductReviewExpanded = !isProductReviewExpanded
            )
        }
    }

    /**
     * Sets the flag to true with no condition, so calling it again leaves the sheet visible.
     */
    private fun showSizeBottomSheet() {
        setState {
            copy(
                isSizeBottomSheetVisible = true
            )
        }
    }

    /*
     * Holds the product detail screen state and changes it only by copying it through setState. It
     * toggles bottom sheet flags, runs a two-step flow that scrolls to the color area and then shows
     * it for a while, and loads a recommended product's quick detail. Loading a recommendation first
     * puts a placeholder in state. On success the placeholder is replaced with fetched data whose
     * sizes are filled out into a full size-by-length grid, and the fixed sizes go on to
     * decideRecommendationAction. On null data or on error the recommendation is cleared.
     */

    private fun hideSizeBottomSheet() {
        setState {
            copy(
                isSizeBottomSheetVisible = false,
            )
        }
    }


    private fun showLengthBottomSheet() {
        setState {
            copy(
                isLengthBottomSheetVisible = true
            )
        }
    }

    private fun hideLengthBottomSheet() {
        setState {
            copy(
                isLengthBottomSheetVisible = false
            )
        }
    }

    /**
     * First step of the color area flow: it raises the scroll request. showColorAreaAfterScroll
     * later clears that request, so the scroll is not asked for again.
     */
    private fun triggerScrollToColorArea() {
        // Scroll isteği gönder
        setState {
            copy(
                shouldScrollToColorArea = true,
                isColorAreaVisible = true
            )
        }
    }

    /**
     * Second step of the color area flow. The permanence check happens once, when this runs, so
     * only a non-permanent area gets the delayed hide.
     */
    private fun showColorAreaAfterScroll() {
        setState {
            copy(
                shouldScrollToColorArea = false,
                isColorAreaVisible = true
            )
        }

        // 3 saniye sonra gizle (kalıcı değilse)
        if (!currentState.isColorAreaPermanent) {
            viewModelScope.launch {
                // 3000 ms later this copies the state as it is then and switches off only the
                // temporary visibility flag.
                delay(3000)
                setState {
                    copy(isColorAreaVisible = false)
                }
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun fetchRecommendationProductDetail(
        productVariantIndex: String,
        recommendationType: Int
    ) {
        // Placeholder set before the request: only the variant index and type are known, and
        // isLoading is true until the fetched data replaces it.
        setState {
            copy(
                // Uzun süreli önerme için durumu set et
                recommendationDetail = RecommendationProductDetail(
                    productVariantIndex = productVariantIndex,
                    productName = null,
                    productImage = null,
                    price = null,
                    discountedPrice = null,
                    campaignDiscountedPrice = null,
                    sizes = null,
                    length = null,
                    recommendationType = recommendationType,
                    isLoading = true
                )
            )
        }

        // Failures inside the block go to onError below, which clears the recommendation the same
        // way a null result does.
        launch(
            block = {
                val data = commonRepository.getProductDetailQuick(productVariantIndex)
                    ?.toUiModel(
                        baseImageUrl = quickAddToBasketUrl,
                        currency = (ContentManager.regionsSettingModel?.currencyName).orEmpty()
                    )

                if (data == null) {
                    // Null data removes the placeholder and returns, so neither the fixed sizes
                    // nor decideRecommendationAction are reached.
                    setState {
                        copy(
                            recommendationDetail = null
                        )
                    }
                    return@launch
                }

                val fixedSizes = fixRecommendationSizes(data.productSize)

                setState {
                    // The first size entry's lengths become productVariantSizeLength. After
                    // fixRecommendationSizes, each entry lists every available length, so this
                    // covers all lengths.
                    copy(
                        // Önerilen ürün modundayken productDetailData set edilmez
                        // productAttributeList kullanılmaz
                        // Sadece recommendationDetail set edilir
                        recommendationDetail = RecommendationProductDetail(
                            productVariantIndex = productVariantIndex,
                            productName = data.productName,
                            productImage = data.productDetailMedia?.firstOrNull()?.productPictureName,
                            price = data.price,
                            discountedPrice = data.discountedPrice,
                            campaignDiscountedPrice = data.campaignDiscountedPrice?.toString(),
                            sizes = fixedSizes,
                            length = fixedSizes?.productDetailSize?.firstOrNull()?.subLengths?.sizes2?.filterNotNull(),
                            recommendationType = recommendationType,
                            isLoading = false,
                            productMatrixCode = data.productMatrixCode
                        )
                    )
                }

                decideRecommendationAction(fixedSizes)
            },
            onError = {
                setState {
                    copy(
                        recommendationDetail = null
                    )
                }
            }
        )
    }

    /**
     * Returns null when there are no non-null entries. Returns the input unchanged for a single
     * entry or when no entry has a length. Otherwise each size gets a slot for every length. For
     * example, S/30, S/32 and M/30 give lengths [30, 32], and M receives [30, empty 32].
     */
    private fun fixRecommendationSizes(productSize: ProductSizeUiModel?): ProductSizeUiModel? {
        val source = productSize?.productDetailSize.orEmpty().filterNotNull()
        if (source.isEmpty()) return null
        if (source.size == 1) return productSize

        val byCombination =
            source.associateBy { (it.productVariantSubSize to it.productVariantSubLenght) }
        // Lengths keep the order of their first appearance, so every size lists them in the same
        // order.
        val availableLengths = source.mapNotNull { it.productVariantSubLenght }.distinct()
        if (availableLengths.isEmpty()) return productSize
        val groupedBySize = source.groupBy { it.productVariantSubSize }

        // Her beden için tüm boylar listelenir; olmayan boylar boş olarak eklenir
        val fixedDetails = groupedBySize.map { (size, itemsForSize) ->
            val representative = itemsForSize.first()
            // Existing combinations are converted with toSubLengthModel; missing ones become
            // createEmptySubLength placeholders.
            val completeLengths = availableLengths.map { length ->
                byCombination[size to length]?.toSubLengthModel()
                    ?: createEmptySubLength(length)
            }
            // The first entry of each size group carries the size's other fields; only its
            // subLengths is replaced.
            representative.copy(
                subLengths = SizeVariant(sizes2 = completeLengths)
            )
        }
        return ProductSizeUiModel(productDetailSize = fixedDetails)
    }

    /*
     * Decides what happens when a shopper acts on a recommended product's sizes: adding a variant to
     * the basket, opening a size or length picker, or switching to a stock-notification dialog.
     * decideRecommendationAction makes the first choice from the sizes alone. If it opens the size
     * picker, handleRecommendationSizeSelection takes the pick, and if that opens the length picker,
     * handleRecommendationLengthSelection finishes the flow. Both handlers read and rewrite
     * recommendationDetail in the shared state, so they do nothing unless a recommendation with sizes
     * is already stored there. Every stock-notification path clears the recommendation and closes both
     * pickers.
     */
/**
 * Starts from a default ProductDetailState(); all changes below go through setState with copy, so
 * fields not named in a copy keep their current values.
 */
    /**
     * Decide action based on the recommendation's sizes.
     *
     * Rules:
     * - If no sizes are provided -> clear the recommendation
     * - If sizes are provided but none is in stock -> show the stock notification for the first size
     * - If exactly 1 size is in stock:
     *     - without in-stock sub-lengths -> quick-add the size to basket
     *     - with exactly 1 in-stock sub-length -> quick-add that sub-length to basket
     *     - with more in-stock sub-lengths -> show length selection
     * - If more than 1 size is in stock -> show size selection
     */
    private fun decideRecommendationAction(sizes: ProductSizeUiModel?) {
        // Only entries whose outOfStock is exactly false count as available; null entries drop out
        // because it?.outOfStock yields null, and null == false is false.
        val availableSizes = sizes?.productDetailSize?.filter { it?.outOfStock == false }

        // No sizes provided by the backend
        val providedSizes = sizes?.productDetailSize
        // A null size model, a null list and an empty list are all handled here. In each case the
        // first entry is null, so the recommendation is cleared.
        if (providedSizes.isNullOrEmpty()) {
            val variantId = sizes?.productDetailSize?.firstOrNull()?.productVariantMatrixIndex
            if (variantId != null) {
                addRecommendationToBasket(variantId)
            } else {
                setState { copy(recommendationDetail = null) }
            }
            return
        }

        // Reached only when sizes exist but none passed the stock filter. The first listed size,
        // in stock or not, is used for the notification; if it has no matrix index, only the
        // recommendation is cleared.
        if (availableSizes.isNullOrEmpty()) {
            // Backend returned sizes but none in-stock -> show modal
            val sizeToShow = sizes?.productDetailSize?.firstOrNull()
            val variantId = sizeToShow?.productVariantMatrixIndex
            if (variantId != null) {
                setState {
                    copy(
                        dialogState = ProductDetailDialogState.OnStockNotify,
                        productMatrixVariantId = variantId,
                        recommendationDetail = null,
                        isRecommendationSizeBottomSheetVisible = false,
                        isRecommendationLengthBottomSheetVisible = false
                    )
                }
            } else {
                setState { copy(recommendationDetail = null) }
            }
            return
        }

        // Handle based on number of available sizes
        when {
            // Example: S out, M in, L out gives availableSizes = [M], so this branch handles M
            // without asking the shopper.
            availableSizes.size == 1 -> {
                val selectedSize = availableSizes.first()
                val selectedSubLengths = selectedSize?.subLengths
                
                // Check if sub-lengths are available
                val availableSubLengths = selectedSubLengths?.sizes2?.filter { it?.outOfStock == false }
                
                // A null subLengths or sizes2 also gives a null list here, so a size without
                // lengths goes straight to the basket under its own matrix index.
                if (availableSubLengths.isNullOrEmpty()) {
                    // No sub-lengths available, add to basket directly
                    val variantId = selectedSize?.productVariantMatrixIndex
                    if (variantId != null) {
                        addRecommendationToBasket(variantId)
                    }
                } else if (availableSubLengths.size == 1) {
                    // Exactly 1 sub-length available, add to basket directly
                    val selectedSubLength = availableSubLengths.first()
                    val variantId = selectedSubLength?.productVariantMatrixIndex
                    if (variantId != null) {
                        addRecommendationToBasket(variantId)
                    }
                } else {
                    // Multiple sub-lengths available, show length selection modal
                    setState { copy(isRecommendationLengthBottomSheetVisible = true) }
                }
            }
            
            else -> {
                // More than 1 size available, show size selection modal
                setState { 
                    // Two or more in-stock sizes open the size picker; the shopper's pick comes
                    // back through handleRecommendationSizeSelection.
                    copy(isRecommendationSizeBottomSheetVisible = true) 
                }
            }
        }
    }
    
    /**
     * Handle recommendation size selection
     */
    private fun handleRecommendationSizeSelection(selectedSize: String) {
        // Without a stored recommendation and its sizes, the selection is ignored silently.
        val currentRecommendation = currentState.recommendationDetail ?: return
        val sizes = currentRecommendation.sizes ?: return
        
        // Update recommendation sizes with selected size and reset its length selection
        val updatedSizes = sizes.copy(
            productDetailSize = sizes.productDetailSize?.map { size ->
                size?.copy(
                    isSelected = size.productVariantSubSize == selectedSize,
                    subLengths = size.subLengths?.copy(
                        sizes2 = size.subLengths?.sizes2?.map { subLength ->
                            if (size.productVariantSubSize == selectedSize) {
                                // Only the newly selected size has its lengths deselected, so a
                                // length left over from an earlier pick cannot count under it.
                                // Other sizes keep their sub-length flags.
                                subLength?.copy(isSelected = false)
                            } else {
                                subLength
                            }
                        }
                    )
                )
            }
        )
        
        // Sizes are matched by productVariantSubSize. If none matches, this is null: nothing is
        // added and no modal opens, but the size picker is still closed below.
        val selectedSizeItem = updatedSizes.productDetailSize?.find { it?.isSelected == true }
        val availableSubLengths = selectedSizeItem?.subLengths?.sizes2?.filter { it?.outOfStock == false }
        
        // Check if selected size is out of stock
        if (selectedSizeItem?.outOfStock == true) {
            // An out-of-stock pick sends the shopper to the notification dialog for that size's
            // variant and returns before any basket call.
            setState { 
                copy(
                    productMatrixVariantId = selectedSizeItem.productVariantMatrixIndex,
                    dialogState = ProductDetailDialogState.OnStockNotify,
                    recommendationDetail = null,
                    isRecommendationSizeBottomSheetVisible = false,
                    isRecommendationLengthBottomSheetVisible = false
                ) 
            }
            return
        }
        
        // Stores the updated selection and the chosen size's full length list, out-of-stock
        // lengths included, before deciding the next step. The length handler relies on the
        // isSelected flag saved here.
        setState { 
            copy(
                recommendationDetail = currentRecommendation.copy(
                    sizes = updatedSizes,
                    length = selectedSizeItem?.subLengths?.sizes2?.filterNotNull()
                ),
                isRecommendationSizeBottomSheetVisible = false
            ) 
        }
        
        // Check if sub-lengths are available
        if (availableSubLengths.isNullOrEmpty()) {
            // No sub-lengths available, add to basket directly
            selectedSizeItem?.let { sizeItem ->
                val variantId = sizeItem.productVariantMatrixIndex
                if (variantId != null) {
                    addRecommendationToBasket(variantId)
                }
            }
        } else if (availableSubLengths.size == 1) {
            // Exactly 1 sub-length available, add to basket directly
            val selectedSubLength = availableSubLengths.first()
            val variantId = selectedSubLength?.productVariantMatrixIndex
            if (variantId != null) {
                addRecommendationToBasket(variantId)
            }
        } else {
            // Multiple sub-lengths available, show length selection modal
            setState { 
                // The chosen length comes back through handleRecommendationLengthSelection.
                copy(isRecommendationLengthBottomSheetVisible = true) 
            }
        }
    }
    
    /**
     * Handle recommendation length selection
     */
    private fun handleRecommendationLengthSelection(selectedLength: String) {
        // Same guards as size selection: with no stored recommendation or sizes, the call does
        // nothing.
        val currentRecommendation = currentState.recommendationDetail ?: return
        val sizes = currentRecommendation.sizes ?: return
        
        // Update recommendation state with selected length within the selected size
        val updatedSizes = sizes.copy(
            productDetailSize = sizes.productDetailSize?.map { size ->
                size?.copy(
                    subLengths = size.subLengths?.copy(
                        sizes2 = size.subLengths?.sizes2?.map { subLength ->
                            if (size.isSelected) {
                                // Lengths are matched by productVariantSubLenght, and only inside
                                // the size flagged isSelected. If no size is flagged, no length
                                // becomes selected.
                                subLength?.copy(isSelected = subLength.productVariantSubLenght == selectedLength)
                            } else subLength
                        }
                    )
                )
            }
        )
        
        val selectedSizeItem = updatedSizes.productDetailSize?.find { it?.isSelected == true }
        val selectedSub = selectedSizeItem?.subLengths?.sizes2?.find { it?.isSelected == true }
        // This is null when no size is selected or no length matched; the state is then saved with
        // a null index and nothing is added.
        val selectedVariantId = selectedSub?.productVariantMatrixIndex
        
        // Eğer seçilen uzunluk stokta yoksa size stock modalını tekrar aç
        if (selectedSub?.outOfStock == true) {
            // Here productMatrixVariantId takes the length variant's index, not the parent size's
            // index.
            setState {
                copy(
                    productMatrixVariantId = selectedVariantId,
                    dialogState = ProductDetailDialogState.OnStockNotify,
                    recommendationDetail = null,
                    isRecommendationSizeBottomSheetVisible = false,
                    isRecommendationLengthBottomSheetVisible = false
                )
            }
            return
        }

        // Update state first
        setState { 
            // The stored productVariantMatrixIndex is the chosen length's variant, the same value
            // passed to the basket below.
            copy(
                recommendationDetail = currentRecommendation.copy(
                    sizes = updatedSizes,
                    selectedMatrixVariantId = selectedVariantId
                ),
                isRecommendationLengthBottomSheetVisible = false
            ) 
        }
        
        // Automatically add recommendation to basket for the proper variant
        if (selectedVariantId != null) {
            // Runs after the length picker has been closed in state.
            addRecommendationToBasket(selectedVariantId)
        }
    }

    /*
     * Drives part of the product detail screen: it adds a recommended product to the basket, shapes
     * the media gallery from a remote config, and builds a chat URL from the signed-in user and the
     * current product. Results flow through setState on the shared screen state and onTriggerEvent for
     * one-off UI events, while the basket call runs inside the base class's launch.
     * parsePdpImageVideoConfig yields the max count and video index that applyPdpMediaConfig needs, so
     * it must run first. The basket count is kept in both the shared preference and the state.
     */
    /**
     * Does nothing when no recommendation is loaded; otherwise the basket request uses the clicked
     * variant plus the recommendation's matrix code and the current listing fields.
     */
    private fun addRecommendationToBasket(productVariantMatrixId: String) {
        val recommendation =
            currentState.recommendationDetail ?: return

        // Marks the recommendation as loading before the request, so the UI updates at once.
        setState {
            copy(
                recommendationDetail = recommendation.copy(
                    isLoading = true
                )
            )
        }

        launch(
            block = {
                val basketResponse = commonRepository.addProductBasket(
                    pvmid = productVariantMatrixId,
                    productMatrixCode = recommendation.productMatrixCode,
                    listingName = currentState.listingName,
                    referrerItemListName = currentState.referrerItemListName,
                    listingId = currentState.listingId
                )
                sendRecommendationAddToCartEvent(
                    recommendation
                )

                if (basketResponse?.isSuccess == true) {

                    // A null stored count stays null, because plus is only called on a non-null
                    // value.
                    basketSharedPref.basketItemCount =
                        basketSharedPref.basketItemCount?.plus(1)

                    setState {
                        copy(
                            basketItemCount = basketItemCount?.plus(1),
                            dialogState = ProductDetailDialogState.SuccessQuickAddToBasket,
                            successMessage = basketResponse.friendlyMessage
                        )
                    }

                    onTriggerEvent(ProductDetailEvent.HapticSuccess)
                } else {
                    // A null response or isSuccess false shows the error dialog with the
                    // response's message, if any.
                    setState {
                        copy(
                            dialogState = ProductDetailDialogState.ErrorOnNotify,
                            errorMessage = basketResponse?.friendlyMessage
                        )
                    }

                }
            },
            onError = {
                setState {
                    // Only a thrown error resets the flag, and it does so from the recommendation
                    // captured before the call.
                    copy(
                        recommendationDetail =
                        recommendation.copy(
                            isLoading = false
                        )
                    )
                }
            }
        )
    }

    private fun sendRecommendationAddToCartEvent(
        recommendation: RecommendationProductDetail
    ) {
        // Runs on the IO dispatcher in its own coroutine, so the basket flow does not wait for the
        // event to be sent.
        viewModelScope.launch(Dispatchers.IO) {
            addRecommendationToCart(
                recommendation
            )
        }
    }

    /**
     * Returns (max, video) for the user's language, or (null, null) when the config is blank,
     * cannot be decoded, has no matching locale or any step throws. On a match, it also stores
     * both values in state.
     */
    internal fun parsePdpImageVideoConfig(): Pair<Int?, Int?> {
        return try {
            val configJson = remoteConfig.getPdpImageVideoConfig()

            if (configJson.isBlank()) {
                return Pair(null, null)
            }

            // Falls back to tr-TR when no culture model is stored.
            val currentLanguage = settingSharedPref.getCultureModel()?.languageCulture ?: "tr-TR"

            val configs = try {
                Json.decodeFromString<List<PdpImageVideoLocaleConfig>?>(configJson)
            } catch (e: SerializationException) {
                sendLog(TimberTagsEnum.Error, "Error decoding JSON: ${e.message}")
                null
            }

            // Locale matching ignores case, and the first match wins when locales repeat.
            val filteredConfig = configs?.firstOrNull {
                it.locale.equals(currentLanguage, ignoreCase = true)
            }

            filteredConfig?.let {
                setState {
                    copy(
                        maxImageCount = it.config.max,
                        videoPosition = it.config.video
                    )
                }
                return Pair(it.config.max, it.config.video)
            }
            Pair(null, null)

        } catch (e: Exception) {
            Pair(null, null)
        }
    }

    /**
     * Example: five images I1 to I5, one video V, max 4, position 2. The image slots are 4 - 1 =
     * 3, so I1 to I3 are kept, and the result is I1, I2, V, I3. With either setting null, the list
     * is returned unchanged.
     */
    internal fun applyPdpMediaConfig(
        mediaList: List<ProductDetailMediaUiModel>,
        maxImageCount: Int?,
        videoPosition: Int?
    ): List<ProductDetailMediaUiModel> {
        if (maxImageCount == null || videoPosition == null) return mediaList

        val finalList = mutableListOf<ProductDetailMediaUiModel>()

        val videos = mediaList.filter {
            it.mediaType == MediaTypeEnum.VIDEO
        }

        val images = mediaList.filter {
            // Every type other than VIDEO counts as an image.
            it.mediaType != MediaTypeEnum.VIDEO
        }

        if (videos.isEmpty()) {
            return images.take(maxImageCount)
        }

        // When the videos fill or exceed the max, no images are kept, but all videos are still
        // returned, so the list can be longer than the max.
        val availableImageSlot = (maxImageCount - videos.size).coerceAtLeast(0)

        val selectedImages = images.take(availableImageSlot)

        // Clamping the position to the number of selected images puts the videos at the end when
        // the position is too large.
        finalList.addAll(
            selectedImages.take(
                videoPosition.coerceAtMost(selectedImages.size)
            )
        )

        finalList.addAll(videos)

        finalList.addAll(
            selectedImages.drop(
                videoPosition.coerceAtMost(selectedImages.size)
            )
        )

        return finalList

    }

    private fun createPerformanceMonitoring() {
        // Starts the trace under the name native_pdp_load.
        firebaseService.createTrace("native_pdp_load")
    }

    private fun stopPerformanceMonitoring() {
        firebaseService.stopTrace()
    }

    /**
     * A guest who taps favorite is sent to the login and register screen, shown full screen.
     */
    private fun handleGuestFavorite() {
        onTriggerEvent(
            ProductDetailEvent.NavigateNext(
                NavSources.NavLoginRegisterScreen(0).apply {
                    isFullScreen(true)
                }
            )
        )
    }

    /**
     * Uses dehaModel.first as the base URL and dehaModel.second as the variant parameter, and adds
     * the auth model's user fields, the product code and the variant index. A missing variant
     * index is sent as an empty value.
     */
    private fun dehaUrl(): String {
        return Uri.parse(dehaModel.first)
            .buildUpon()
            .apply { authManager.authModel?.id?.let { appendQueryParameter("customerId", it) } }
            .appendQueryParameter("genderTypeId", getGenderId())
            .apply { authManager.authModel?.name?.let { appendQueryParameter("fullName", it) } }
            .apply { authManager.authModel?.accessToken?.let { appendQueryParameter("token", it) } }
            .apply { authManager.authModel?.birthdate?.let { appendQueryParameter("birthdate", it) } }
            .apply { authManager.authModel?.giftClubTypeId?.let { appendQueryParameter("giftClubTypeId", it) } }
            .appendQueryParameter("isApp", "true")
            .appendQueryParameter("variant", dehaModel.second)
            .appendQueryParameter("ChatType", "pdp")
            .appendQueryParameter("ProductCode", uiState.value.productMatrixCode)
            .appendQueryParameter(
                "ProductVariantId",
                uiState.value.productVariantIndex ?: ""
            )
            .build()
            .toString()
    }
}
