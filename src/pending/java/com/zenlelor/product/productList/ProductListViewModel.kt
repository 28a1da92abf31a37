/*
 * Drives a product list screen: it reads category keys and ids from the saved navigation
 * arguments, builds image URL prefixes for the CDN, and publishes everything to the screen through
 * setState. In init, an experiment payload is checked against the starting filters, which can
 * switch the image prefixes to an "/ab/" path before any page is loaded. After that, every
 * non-empty map passed to setFilters clears the list, resets paging to page 1 and triggers a
 * LoadData event. loadPageData guards against requesting the same page twice, and clears that
 * guard on failure so the page can be retried.
 */
package com.zenlelor.product.productList

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.analyser.wawlabs.WawLabsService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.calculateScreenProductListWidth
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.enums.ImageTypeEnum
import com.zenlelor.enums.NetworkErrorTypeEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.ProductCategoryDetail
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.cms.repository.ICmsModuleRepository
import com.zenlelor.network.commonproduct.repository.CommonProductRepository
import com.zenlelor.network.commonproduct.repository.IDeeplinkRepository
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import com.zenlelor.network.product.repository.IProductRepository
import com.zenlelor.product.productList.model.AbCategoryFilterListModel
import com.zenlelor.product.productList.model.parseJsonToAbCategoryList
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class ProductListViewModel @Inject constructor(
    private val productRepository: IProductRepository,
    private val commonProductRepository: CommonProductRepository,
    val settingSharedPref: ISettingsSharedPref,
    private val favoriteRepository: IFavoriteRepository,
    private val basketSharedPref: IBasketSharedPref,
    private val cmsModuleRepository: ICmsModuleRepository,
    private val remoteConfig: IRemoteConfig,
    private val deeplinkRepository: IDeeplinkRepository,
    savedStateHandle: SavedStateHandle,
    private val amplitudeService: AmplitudeService,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
    private val wawLabsService: WawLabsService,
    private val trackingHelper: TrackingHelper,
    private val kochavaService: KochavaService,
    private val authManager: IAuthenticationSharedPref
) : BaseViewModel<ProductListState, ProductListEvent>() {

    /**
     * Starts as an empty map, so the collector started in init skips its first emission and
     * nothing loads until setFilters supplies real filters.
     */
    private val filterMapFlow = MutableStateFlow(hashMapOf<String, String>())
    private var currentPage = 1
    /**
     * Holds the page whose request is in flight or already issued; null means no request is
     * blocking the next call to loadPageData.
     */
    private var nextPageRequested: Int? = null
    /**
     * Uses the page size from global settings, or 36 when the settings or the value are missing.
     */
    private val pageSize = ContentManager.globalSettings?.searchCatalogAppPageSize ?: 36
    /**
     * categoryId and categoryKey are parallel arrays that init zips into the starting filter map.
     */
    private val categoryId = savedStateHandle.get<Array<String>>("categoryId")
    private val categoryKey = savedStateHandle.get<Array<String>>("categoryKey")
    private val isComeFromNavigation = savedStateHandle.get<Boolean>("isComeFromNavigation").safeGetFalse()
    private val referrerItemListName = savedStateHandle.get<String>("referrerItemListName")
    private val colorHtmlCodePicturePath = ContentManager.globalSettings?.colorHtmlCodePicturePath
    /**
     * The path segment is the list width from calculateScreenProductListWidth, so it follows the
     * device screen; setAbImageUrl may replace this prefix during init.
     */
    private var productImageUrl =
        "https:" + ContentManager.globalSettings?.cdnPath + "/" + calculateScreenProductListWidth() + "/"
    private var isRetrying = false
    private var singleProductImageUrl =
        "https:" + ContentManager.globalSettings?.cdnPath + "/800/"
    private val quickAddToBasketImageUrl =
        "https:" + ContentManager.globalSettings?.cdnPath + "/150/"
    /**
     * Keeps only the language part of the culture, e.g. "ar-AE" gives "ar"; a missing culture
     * falls back to "tr".
     */
    private val localeFirst = settingSharedPref.cultureModel?.languageCulture?.split("-")?.firstOrNull() ?: "tr"
    private val isArabic = localeFirst == "ar"

    /**
     * True only when the setting is explicitly true; a null setting counts as disabled.
     */
    private val isNewBannerTextEnabled = ContentManager.globalSettings?.enableNewProductBadgeTextPLP == true

    private var lastClickedCmsItem: ProductCategoryDetail? = null
    private var lastAppliedFilterData: SubFilterData? = null

    /**
     * Returns true when an "ab" type config has a category entry whose key and value both match
     * one of the given filters.
     */
    private fun hasImageAb(
        filters: Map<String, String>?,
        categoryAbModel: AbCategoryFilterListModel?
    ): Boolean {
        // Any exception during the check turns into false, so the default image prefixes stay in
        // place.
        return try {
            // Needs type "ab" and non-empty filters. Example: filters {gender=1} with a config
            // entry key "gender", value "1" gives true; value "2" gives false.
            categoryAbModel?.takeIf { it.type == "ab" && !filters.isNullOrEmpty() }
                ?.let { config ->
                    filters.orEmpty().any { (key, value) ->
                        config.categoryList.any { it.key == key && it.value == value }
                    }
                } ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Only overwrites the prefixes when true; false leaves the defaults, and nothing here reverts
     * an earlier switch.
     */
    private fun setAbImageUrl(hasAbImage: Boolean) {
        if (hasAbImage) {
            productImageUrl =
                "https:" + ContentManager.globalSettings?.cdnPath + "/ab/" + calculateScreenProductListWidth() + "/"
            singleProductImageUrl =
                "https:" + ContentManager.globalSettings?.cdnPath + "/ab/800/"
        }
    }

    /**
     * Sets the filters; a non-empty value reloads the list from the first page.
     * @param filters as HashMap<String , String>
     */
    fun setFilters(filters: HashMap<String, String>) {
        // StateFlow drops a value equal to the current one, so passing a map with the same entries
        // does not reload the list.
        filterMapFlow.value = filters
    }

    override fun createInitialState(): ProductListState {
        return ProductListState()
    }

    init {
        val searchBarNewDesingEnableForApp = ContentManager.regionsSettingModel?.searchBarNewDesingEnableForApp
        val fullScreen = savedStateHandle.get<Boolean>("isFullScreen") ?: false
        // Zips keys with ids by position and stops at the shorter array: keys ["a","b"] and ids
        // ["1"] give {a=1}. Null keys, or null ids, give an empty map.
        val initialKeysValue = categoryKey?.zip(categoryId ?: emptyArray())?.toMap() ?: emptyMap()
        val rawAbVariant = amplitudeService.getRawVariantPayload("product-listing-page-image")
        val abCategoryModel = parseJsonToAbCategoryList(rawAbVariant)
        // The experiment is evaluated once, against the navigation filters only; later filter
        // changes do not switch the image prefixes.
        val showAbImage = hasImageAb(initialKeysValue, abCategoryModel)
        setAbImageUrl(showAbImage)
        val languageCulture =
            settingSharedPref.cultureModel?.languageCulture ?: "tr-TR"
        val productListCatalogHeaderEnabled =
            remoteConfig.getProductListCatalogHeaderEnabled(languageCulture)
        // filterMap and lastFilterMap each get their own HashMap copy of the starting filters, so
        // they do not share one instance.
        setState {
            copy(
                showAbFilter = showAbImage,
                filterMap = HashMap(initialKeysValue),
                lastFilterMap = HashMap(initialKeysValue),
                informationForFirstSwipeScreen = settingSharedPref.isFirstTimeProductListAnimation,
                selectedCountryCulture = settingSharedPref.cultureModel,
                isFullScreen = fullScreen,
                searchBarNewDesignEnabled = searchBarNewDesingEnableForApp,
                lastVisitedCache = basketSharedPref.getLastVisitedCache(),
                isMorocco = settingSharedPref.cultureModel?.isMorocco.safeGetFalse(),
                productListCatalogHeaderEnabled = productListCatalogHeaderEnabled,
                isGuestFavoriteDisabled = remoteConfig.guestFavoriteDisabled(
                    settingSharedPref.cultureModel?.languageCulture ?: "tr-TR"
                ),
                referrerItemListName = referrerItemListName
            )
        }
        // A non-empty filter map clears the list and reloads it from the first page
        filterMapFlow
            .onEach { filter ->
                if (filterMapFlow.value.isEmpty().not()) {
                    // Clears the old products and any error before the reload, so results from the
                    // earlier filters never mix with the new ones.
                    setState {
                        copy(
                            isError = false,
                            productList = emptyList(),
                            filterMap = filter,
                            lastFilterMap = filter
                        )
                    }
                    // Paging has to be back at page 1 before LoadData is sent, or the reload would
                    // ask for a later page of the new filter set.
                    currentPage = 1
                    onTriggerEvent(ProductListEvent.LoadData(filter))
                }
            }.launchIn(viewModelScope)
        // Runs after the filter collector is set up; the flag tells it whether the screen was
        // opened from navigation.
        getCatalogQuickFilterCms(isComeFromNavigation)
        createPerformanceMonitoring()
    }

    private fun loadPageData(filterData: HashMap<String, String>? = null) {
        // Because && binds tighter than ||, this returns when the current page was already
        // requested, or when the last page has been reached. Example: currentPage 2 with
        // nextPageRequested 2 returns without a request.
        if (nextPageRequested != null && nextPageRequested == currentPage || currentState.swipedLastPage) return
        // Marked before launching so that a second call for the same page returns early; both
        // failure handlers set it back to null so the page can be retried.
        nextPageRequested = currentPage
        // The first handler covers exceptions: it shows the error view and navigates to the
        // network error screen. The trailing lambda forwards a navigation source produced by the
        // request as an event.
        launch(
            block = {
                productRepository.getProductListPageData(filterData, currentPage, pageSize)
            },
            onException = {
                nextPageRequested = null
                setState { copy(showErrorView = true, isDataLoading = false, isError = true) }
                onTriggerEvent(
                    ProductListEvent.NavigateNext(
                        NavSources.NavNetworkErrorScreen(
                            NetworkErrorTypeEnum.NETWORK_404.ordinal
                        )
                    )
                )
            },
            { errorNavSource ->
                nextPageRequested = null
                setEvent(ProductListEvent.NavigateNext(errorNavSource))
            }
        )
    }

    /**
     * When the new-badge text setting is enabled, the result is an empty string instead of a badge
     * URL.
     */
    private fun productListNewBadgeEnabled(product: ProductBanner) =
        if (!isNewBannerTextEnabled) {
            product.newProductBadgeUrl?.takeIf { it.startsWith("https://") }
                ?: product.newProductBadgeUrl?.getFullImageUrl(imageType = ImageTypeEnum.SVG)
        } else {
            ""
        }
}
