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

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.capi.CapiService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.analyser.syte.SyteService
import com.zenlelor.analyser.wawlabs.WawLabsService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.calculateScreenDetailWidth
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.insider.IInsiderHelper
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.cms.repository.ICmsModuleRepository
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import com.zenlelor.network.product.repository.IProductRepository
import com.zenlelor.network.virtualtryon.repository.IVirtualTryOnUserRepository
import com.zenlelor.router.DeeplinkHelper
import com.zenlelor.util.DeviceUtil
import javax.inject.Inject
import javax.inject.Named
import okhttp3.Interceptor

/**
 * Product Detail Page ViewModel
 */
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
        val genderId = uiState.value.productBaseData?.productGenderId.orEmpty()
        return genderId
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
                productVariantId = pvi,
                searchQuery = searchQuery,
                animatedImageUrl = animatedImageUrl,
                isEqActive = isEqActive,
                listingId = listingId,
                listingName = listingName,
                referrerItemListName = referrerItemListName,
                isTurkey = settingSharedPref.getCultureModel()?.isTurkey.safeGetTrue(),
                basketItemCount = basketSharedPref.getBasketItemCount(),
                currencyName = ContentManager.regionsSettingModel?.currencyName,
                isSetFindMySize = ContentManager.regionsSettingModel?.findMySizeEnable,
                cultureCode = settingSharedPref.getCultureModel()?.countryCode,
                productRatingEnable = ContentManager.regionsSettingModel?.productRatingEnable,
                productDetailProductRatingEnable = ContentManager.regionsSettingModel?.productDetailProductRatingEnable,
                cultureModel = settingSharedPref.getCultureModel(),
                isSytePdpSimilarBannerEnable = remoteConfig.isSytePdpSimilarBannerEnabled(
                    languageCulture = settingSharedPref.getCultureModel()?.languageCulture ?: "tr-TR"
                ),
                isSyteCombineEnable = remoteConfig.isSyteCombineEnable(
                    languageCulture = settingSharedPref.getCultureModel()?.languageCulture ?: "tr-TR"
                ),
                isTwoSplitView = splitView == 2,
                hasBarcodeScan = hasBarcodeScan,
                guestFavoriteDisabled = remoteConfig.guestFavoriteDisabled(
                    languageCulture = settingSharedPref.getCultureModel()?.languageCulture ?: "tr-TR"
                ),
                virtualTryOnConsent = settingSharedPref.getVirtualTryOnConsent(),
                hasCustomerIdentity = authManager.getAccessToken().orEmpty().ifEmpty { authManager.getCustomerGuestEmail().orEmpty() }.isNotEmpty(),
                benefitsIconsDisabled = ContentManager.regionsSettingModel?.productBenefitIconsDisabled.safeGetTrue(),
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
                isAllInProgress = true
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
                // Passes the launch's own coroutine scope, so loadPageDataRequest can start its
                // sub-requests inside it.
                loadPageDataRequest(
                    productQrCode = qr,
                    productVariantsId = pvi,
                    scope = this
                )
            },
            {
                // Clears both progress flags together, so the screen does not stay in a loading
                // state.
                setState { copy(isAllInProgress = false, isLoading = false) }
            },
            after = {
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
}
