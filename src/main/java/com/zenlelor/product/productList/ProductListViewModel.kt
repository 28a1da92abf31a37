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
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.analyser.wawlabs.WawLabsService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.calculateScreenProductListWidth
import com.zenlelor.cms.CmsViewHelper
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.constants.CommonConstants
import com.zenlelor.enums.ImageTypeEnum
import com.zenlelor.enums.NetworkErrorTypeEnum
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.productlist.PriceFilterUiModel
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.ProductCategory
import com.zenlelor.model.productlist.ProductCategoryDetail
import com.zenlelor.model.productlist.ProductData
import com.zenlelor.model.productlist.ProductListColorVariantsUi
import com.zenlelor.model.productlist.ProductSorting
import com.zenlelor.model.productlist.toFavoriteItemUi
import com.zenlelor.model.productlist.toProductCategoryDetail
import com.zenlelor.model.productlist.toUiModel
import com.zenlelor.model.toUiModel
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.SnackBarData
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.cms.repository.ICmsModuleRepository
import com.zenlelor.network.cms.responseModel.toDomainModel
import com.zenlelor.network.commonproduct.repository.CommonProductRepository
import com.zenlelor.network.commonproduct.repository.IDeeplinkRepository
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import com.zenlelor.network.product.repository.IProductRepository
import com.zenlelor.product.productList.model.AbCategoryFilterListModel
import com.zenlelor.product.productList.model.parseJsonToAbCategoryList
import com.zenlelor.util.managers.SnackBarManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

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
                hasImageAb = showAbImage,
                categoryKeyAndValue = HashMap(initialKeysValue),
                initialCategoryFilter = HashMap(initialKeysValue),
                isFirstTimeAnimation = settingSharedPref.isFirstTimeProductListAnimation,
                cultureModel = settingSharedPref.cultureModel,
                isFullScreen = fullScreen,
                searchBarNewDesingEnableForApp = searchBarNewDesingEnableForApp,
                lastVisitedList = basketSharedPref.lastVisitedCache,
                isMorocco = settingSharedPref.cultureModel?.isMorocco.safeGetFalse(),
                productListCatalogHeaderEnabled = productListCatalogHeaderEnabled,
                guestFavoriteDisabled = remoteConfig.guestFavoriteDisabled(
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
                            categoryKeyAndValue = filter,
                            initialCategoryFilter = filter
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
                loadPageDataPage(filterData)
            },
            onError = {
                nextPageRequested = null
                setState { copy(showErrorView = true, isLoading = false, isError = true) }
                onTriggerEvent(
                    ProductListEvent.NavigateNext(
                        NavSources.NavNetworkErrorScreen(
                            NetworkErrorTypeEnum.NETWORK_404.ordinal
                        )
                    )
                )
            },
            onErrorScreen = { errorNavSource ->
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

    /*
     * Holds the product-list screen's view-model logic: it sends search analytics and keeps favourite
     * flags, the price filter state and the category list in step with loaded product data. Each path
     * reads the current state from BaseViewModel and writes a new copy through setState. The search
     * event reads the search term and gender values from filterMapFlow and reports them to Insider,
     * Firebase and Amplitude. Price syncing maps the selected "fx_r" filter onto either a preset index
     * in priceFilterList or typed min/max text.
     */

    /**
     * Sends no events when "FreeText" is missing, empty or whitespace only.
     */
    fun sendSearchResultEvent() {
        val tempFilterMap = filterMapFlow.value
        // A missing key comes back as null, which the blank check below then rejects.
        val filterValue = tempFilterMap["FreeText"]
        val gndValue = tempFilterMap["fx_gnd"]

        if (!filterValue.isNullOrBlank()) {

            insiderService.tagSearchForProductEvent(filterValue ?: "")

            // Screen class is the first Kotlin source file found on the call stack
            val screenClass = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $screenClass")
            firebaseService.sendScreenEvent(
                screenName = "Search Screen - ${filterValue ?: ""}",
                screenClass = screenClass
            )

            // Repeats the same stack-frame lookup to get the screen class for the search-results
            // event.
            val searchResultsScreenClass = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $searchResultsScreenClass")
            firebaseService.sendSearchResultsEvent(
                itemListId = "list_id",
                itemListName = "Search Screen - $filterValue",
                searchTerm = filterValue ?: "",
                screenName = "Search Screen",
                screenClass = searchResultsScreenClass,
                searchMethod = "bunu_mu_aramistin"
            )

            // Repeats the lookup again for the Amplitude event, whose related product line is the
            // "fx_gnd" value or an empty string.
            val amplitudeScreenClass = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $amplitudeScreenClass")
            amplitudeService.sendSearchResultsEvent(
                itemListId = "list_id",
                itemListName = "Listing Screen",
                searchTerm = filterValue ?: "",
                screenName = "Listing Screen",
                screenClass = amplitudeScreenClass,
                searchMethod = "search",
                searchGenderId = gndValue ?: ""
            )
        }
    }

    /**
     * Runs in viewModelScope and passes the product list and the coming-soon banners (empty when
     * there is no module) through updateFavoriteStates.
     */
    private fun checkFavorites() {
        viewModelScope.launch {
            val updatedProductList = updateFavoriteStates(currentState.productList)
            val updatedComingSoonModuleModel = currentState.comingSoonModuleModel
            val updatedComingSoonModuleModelBanners = updatedComingSoonModuleModel?.banners ?: emptyList()
            val updatedComingSoonModuleModelBannersList = updateFavoriteStates(updatedComingSoonModuleModelBanners)
            setState {
                copy(
                    productList = updatedProductList,
                    comingSoonModuleModel = comingSoonModuleModel?.copy(
                        banners = updatedComingSoonModuleModelBannersList
                    )
                )
            }
        }
    }

    /**
     * Leaves state untouched when productData is null or has no "fx_r" category. In every other
     * case it sets selectedPriceIndex, typedMinInput and typedMaxInput together.
     */
    private fun syncSelectedFxr(productData: ProductData?) {
        val data = productData ?: return
        val fxrFilter = data.category?.firstOrNull { it.filter == "fx_r" } ?: return
        val selectedDetail = fxrFilter.detail.firstOrNull { it.isSelected }
        if (selectedDetail == null) {
            val min = data.priceMin
            val max = data.priceMax
            if (min != null && max != null) {
                // floor and ceil widen the range to whole numbers, e.g. priceMin 19.9 and priceMax
                // 349.5 give "19" and "350".
                val minInt = floor(min).toInt()
                val maxInt = ceil(max).toInt()
                setState { copy(typedMinInput = minInt.toString(), typedMaxInput = maxInt.toString(), selectedPriceIndex = -1) }
            } else {
                setState { copy(typedMinInput = "", typedMaxInput = "", selectedPriceIndex = -1) }
            }
            return
        }
        // The selected detail's name is compared with the "min-max" keys built from the preset
        // price ranges below.
        val fxrKey = selectedDetail.name
        if (fxrKey.isBlank()) {
            val min = data.priceMin
            val max = data.priceMax
            if (min != null && max != null) {
                val minInt = floor(min).toInt()
                val maxInt = ceil(max).toInt()
                setState { copy(typedMinInput = minInt.toString(), typedMaxInput = maxInt.toString(), selectedPriceIndex = -1) }
            } else {
                setState { copy(typedMinInput = "", typedMaxInput = "", selectedPriceIndex = -1) }
            }
            return
        }
        val priceList = data.priceFilterList ?: emptyList()
        val index = priceList.indexOfFirst {
            // A missing minPrice becomes "0" and a missing maxPrice becomes empty, so min "100"
            // with max "200" gives "100-200", and no min with max "50" gives "0-50".
            val key = "${it.minPrice ?: "0"}-${it.maxPrice ?: ""}"
            key == fxrKey
        }
        // A matched preset stores its index and copies its bounds into the typed inputs. With no
        // match, the code falls through to the overall price range below.
        if (index >= 0) {
            val range = priceList.getOrNull(index)
            setState { copy(selectedPriceIndex = index, typedMinInput = range?.minPrice ?: "", typedMaxInput = range?.maxPrice ?: "") }
            return
        }
        val min = data.priceMin
        val max = data.priceMax
        if (min != null && max != null) {
            val minInt = floor(min).toInt()
            val maxInt = ceil(max).toInt()
            setState { copy(typedMinInput = minInt.toString(), typedMaxInput = maxInt.toString(), selectedPriceIndex = -1) }
        } else {
            setState { copy(typedMinInput = "", typedMaxInput = "", selectedPriceIndex = -1) }
        }
    }

    /**
     * Prepends an "all" entry that is selected only when no other category is selected, so an
     * empty list yields just one selected "all" item.
     */
    private fun addAllCategoryItem(categoryFilters: List<ProductCategoryDetail>): List<ProductCategoryDetail> {
        val anySelected = categoryFilters.any { it.isSelected }
        return listOf(
            ProductCategoryDetail(localRemote("all"), !anySelected, "all", "", null, null, null, false, Int.MIN_VALUE)
        ) + categoryFilters
    }

    private fun filterStarted() {
        setState {
            copy(
                tempTotalProductCount = totalProductCount,
                tempTopBarFilters = topBarFilters,
                tempSortList = sortList,
                tempProductCategories = productCategories,
                typedMinInput = typedMinInput,  // Preserve typed input
                typedMaxInput = typedMaxInput,
                selectedPriceIndex = selectedPriceIndex
            )
        }
        // Switching the sheet to FILTER happens after the copy above, so the typed price text and
        // the selected index carry over unchanged.
        setState { copy(filterSheetState = FilterSheetStateEnum.FILTER) }
    }

    /*
     * Handles the product list screen's actions by copying its immutable state through setState:
     * sorting, filter sheets, the coming-soon sheet and analytics events. Filter edits stay in temp
     * fields until filterApplied copies them into the visible state. closeFilterSheet brings back the
     * price inputs saved at the last apply, so typing that was never applied is dropped. Applying
     * filters and changing the sort both set currentPage to 1, clear isLastPage and empty productList
     * before calling loadPageData, so the list is reloaded from page 1.
     */




    /**
     * The state copy runs before the analytics call because the event reads totalProductCount,
     * which only now takes the value of tempTotalProductCount.
     */
    private fun filterApplied() {
        currentPage = 1
        setState {
            // The applied price inputs are kept so that closing the sheet can restore them
            copy(
                swipedLastPage = false,
                totalProductCount = tempTotalProductCount,
                topBarFilters = tempTopBarFilters,
                productList = emptyList(),
                sortList = tempSortList,
                productCategories = tempProductCategories,
                tempTypedMinInput = typedMinInput,
                tempTypedMaxInput = typedMaxInput,
                tempSelectedPriceIndex = selectedPriceIndex
            )
        }
        sendAmplitudeFilterApplyEvent(currentState.tempProductCategories)
        nextPageRequested = null
        loadPageData()
        // The sheet is closed only after loadPageData has been called.
        setState {
            copy(filterSheetState = FilterSheetStateEnum.NONE)
        }
    }

    /**
     * Gathers the details of every temp category and keeps the selected ones. It reads the
     * "-"-joined ids for each filter key from categoryKeyAndValue and, for each key, sends the
     * names of the kept details whose categoryId is in that id list, joined by commas. For
     * example, "fx_c" = "12-15" gives ["12", "15"].
     */
    private fun sendAmplitudeFilterApplyEvent(productCategory: List<ProductCategory>) {
        val applyCategories = arrayListOf<ProductCategoryDetail>().apply {
            productCategory.forEach { category -> category.detail?.let { this.addAll(it) } }
        }.filter { it.isSelected.safeGetFalse() == true }
        val categories = currentState.categoryKeyAndValue.getOrDefault("fx_c3", "")
        val colors = currentState.categoryKeyAndValue.getOrDefault("fx_c", "")
        val sizes = currentState.categoryKeyAndValue.getOrDefault("fx_sb2", "")
        val brands = currentState.categoryKeyAndValue.getOrDefault("fx_s", "")
        val priceMin = currentState.categoryKeyAndValue.getOrDefault("fx_prmin", "")
        val priceMax = currentState.categoryKeyAndValue.getOrDefault("fx_prmax", "")
        // Sends no event when the category, color, brand and both price values are all blank.
        if (categories.isBlank() && colors.isBlank() && brands.isBlank() && priceMin.isBlank() && priceMax.isBlank()) return
        // The isNotEmpty check is needed because "".split("-") returns [""] rather than an empty
        // list.
        val categoryIdList = if (categories.isNotEmpty()) categories.split("-") else listOf()
        val colorsIdList = if (colors.isNotEmpty()) colors.split("-") else listOf()
        val brandsIdList = if (brands.isNotEmpty()) brands.split("-") else listOf()
        // Takes the first stack frame whose file name ends in ".kt" and strips the suffix, or uses
        // "Unknown" if that name is null or no frame matches.
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        amplitudeService.sendFilterApplyEvent(
            screenClass = className,
            screenName = className,
            filterValue = applyCategories.filter { categoryIdList.contains(it.categoryId) }
                .joinToString(",") { "${it.name}" }, // Seçilen kategori değerleri (örn: İçlik, Pantolon)
            colorFilter = applyCategories.filter {
                colorsIdList.contains(
                    it.categoryId
                )
            }.joinToString(",") { "${it.name}" }, // Seçilen renk değerleri,
            sizeSelectionFilter = applyCategories.filter { sizes.split("-").contains(it.categoryId) }
                .joinToString(",") { "${it.name}" }, // Seçilen beden değerleri
            priceRangeFilter = "$priceMin-$priceMax", // Seçili olan fiyat aralığı değeri
            brandFilter = applyCategories.filter {
                brandsIdList.contains(
                    it.categoryId
                )
            }.joinToString(",") { "${it.name}" }, // Seçilen marka değerleri
        )
    }

    /**
     * true shows the SORT dialog and false sets it to NONE.
     */
    private fun openSortPopup(isSort: Boolean) {
        setState {
            copy(sortDialogState = if (isSort) ProductDialogStateEnum.SORT else ProductDialogStateEnum.NONE)
        }
    }

    /**
     * The event is logged only when the sheet is opening, and it is checked before setState so it
     * sees the old state.
     */
    private fun changeComingSoonSheetState() {
        if (currentState.comingSoonSheetState == ComingSoonSheetStateEnum.NONE)
            amplitudeService.logEvent("cokyakinda_kesfet")

        setState {
            copy(
                comingSoonSheetState = if (comingSoonSheetState == ComingSoonSheetStateEnum.NONE) ComingSoonSheetStateEnum.COMING_SOON_LIST else ComingSoonSheetStateEnum.NONE
            )
        }
    }

    /**
     * The rank is taken before the update and matched by value; it is -1 if no option has that
     * value.
     */
    private fun sortingChanged(sort: ProductSorting) {
        val sortRank = currentState.sortList.indexOfFirst { it.value == sort.value }
        setState {
            // Tapping the option that is already checked unchecks it, which leaves nothing
            // checked. Otherwise only the tapped option, compared with ==, ends up checked.
            copy(sortList = sortList.map {
                if (it == sort && it.checked == true) {
                    it.copy(checked = false)
                } else {
                    it.copy(
                        checked = it == sort
                    )
                }
            })
        }
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        amplitudeService.sendSortApplyEvent(
            itemListName = "Listing Screen",//Gönderilen değer label olacaktır
            screenName = "Listing Screen",
            filterSelect = sort.name, //Seçilerek değişen sıralama -> Yeni ürünler (örn: sort_product_new)
            dimension4 = currentState.screenNameText,//kategori adı üst başlığa basalacak
            screenClass = className,
            filterPosition = sortRank.toString()//Seçili sıralama indexi
        )
        // The old items are cleared before the reload so the new sort starts from an empty list.
        setState {
            copy(
                swipedLastPage = false,
                productList = emptyList()
            )
        }
        currentPage = 1
        loadPageData()
    }

    private fun openFilterSheet() {
        setState {
            copy(filterSheetState = FilterSheetStateEnum.FILTER)
        }
    }

    private fun openSubFilter(categoryId: String, clickIndex: Int?) {

        // With a blank categoryId the sheet only switches to SUB_FILTER and keeps the previous
        // subFilters and titles.
        if (categoryId.isBlank())
            setState {
                copy(filterSheetState = FilterSheetStateEnum.SUB_FILTER)
            }
        else {
            setState {
                // clickIndex defaults to 0. getOrNull turns an index that is out of range into an
                // empty list and an empty title.
                val categoryIndex = clickIndex ?: 0
                copy(
                    filterSheetState = FilterSheetStateEnum.SUB_FILTER,
                    selectedSubCategory = tempProductCategories.getOrNull(categoryIndex)?.detail ?: listOf(),
                    selectedSubCategoryTitle = tempProductCategories.getOrNull(categoryIndex)?.filterName ?: "",
                    selectedCategoryCode = categoryId
                )
            }
        }

    }

    /**
     * Restores the typed min and max prices and the price index from the copies saved at the last
     * apply.
     */
    private fun closeFilterSheet() {
        setState {
            copy(
                filterSheetState = FilterSheetStateEnum.NONE,
                typedMinInput = tempTypedMinInput,
                typedMaxInput = tempTypedMaxInput,
                selectedPriceIndex = tempSelectedPriceIndex
            )
        }
    }

    /*
     * Drives the product list filter sheet by tracking which sub-filter entries are checked, turning
     * them into the filter map categoryKeyAndValue, and restoring or clearing that map. Every action
     * switches filterSheetState back to FILTER, and apply and clear then call updateCategoryFilter
     * after the new map is in state. The fx_r code is handled on its own path: its entries match by
     * name, and it writes fx_prmin and fx_prmax rather than its own key. Loading CMS quick filters
     * sets useCmsQuickFilters, which changes what clearFilters keeps.
     */

    private fun backToFilterScreen() {
        // Only fx_r restores the typed bounds and price index from the temp fields; other codes
        // just switch the sheet back.
        if (currentState.selectedCategoryCode == "fx_r") {
            // Price filter: restore the inputs saved before leaving the filter screen
            setState {
                copy(
                    filterSheetState = FilterSheetStateEnum.FILTER,
                    typedMinInput = tempTypedMinInput,
                    typedMaxInput = tempTypedMaxInput,
                    selectedPriceIndex = tempSelectedPriceIndex,
                )
            }
        } else {
            setState {
                copy(
                    filterSheetState = FilterSheetStateEnum.FILTER,
                )
            }
        }
    }

    private fun selectedSubFilters(
        subCategory: ProductCategoryDetail,
        isChecked: Boolean
    ) {
        // When selectedSubCategory is null the result stays null; every entry that matches is set
        // to isChecked, so duplicates by name or id change together.
        val updatedSubCategory = currentState.selectedSubCategory?.map { category ->
            // Price filter entries are matched by name, others by category id
            val isSelected = if (currentState.selectedCategoryCode == "fx_r") {
                category.name == subCategory.name
            } else {
                category.categoryId == subCategory.categoryId
            }
            if (isSelected) {
                category.copy(isSelected = isChecked)
            } else {
                category
            }
        }
        setState {
            currentState.copy(
                selectedSubCategory = updatedSubCategory
            )
        }
    }

    /**
     * Rebuilds categoryKeyAndValue from the checked entries or from the price inputs, then stores
     * it before updateCategoryFilter runs.
     */
    private fun applySubFilters(
        listForFilter: List<ProductCategoryDetail>,
        typedMinPrice: String? = null,
        typedMaxPrice: String? = null,
        urlFilter: PriceFilterUiModel? = null
    ) {
        lastAppliedFilterData = SubFilterData(
            listForFilter,
            typedMinPrice,
            typedMaxPrice,
            urlFilter,
        )

        // "fx_r" is the price filter: typed values win, otherwise the selected price range is used
        if (currentState.selectedCategoryCode == "fx_r") {
            // A copy is edited so the map in state changes only through setState, and fx_r itself
            // is never kept as a key.
            val updatedFilters = HashMap(currentState.categoryKeyAndValue)
            updatedFilters.remove("fx_r")

            // Blank and "0" both count as no bound; for example, min "0" and max "500" give a null
            // minValue and a maxValue of "500".
            val minValue = typedMinPrice?.takeIf { it.isNotBlank() && it != "0" }
            val maxValue = typedMaxPrice?.takeIf { it.isNotBlank() && it != "0" }

            if (minValue == null && maxValue == null) {
                updatedFilters.remove("fx_prmin")
                updatedFilters.remove("fx_prmax")
                // With neither bound typed, old bounds are dropped and any non-blank urlFilter
                // bounds take their place.
                if (urlFilter != null) {
                    urlFilter.minPrice?.takeIf { it.isNotBlank() }?.let { value ->
                        updatedFilters["fx_prmin"] = value
                    }
                    urlFilter.maxPrice?.takeIf { it.isNotBlank() }?.let { value ->
                        updatedFilters["fx_prmax"] = value
                    }
                }
            } else {
                // A lone max still gets fx_prmin "0", so the example above stores fx_prmin "0" and
                // fx_prmax "500", while a missing max leaves fx_prmax unset.
                updatedFilters["fx_prmin"] = minValue ?: "0"
                if (maxValue != null) {
                    updatedFilters["fx_prmax"] = maxValue
                }
            }

            setState {
                copy(
                    filterSheetState = FilterSheetStateEnum.FILTER,
                    categoryKeyAndValue = updatedFilters
                )
            }

            updateCategoryFilter()

            return
        }

        var currentFilters: HashMap<String, String> = HashMap(currentState.categoryKeyAndValue)
        val selectedSubFilters = listForFilter.filter { it.isSelected }
        // Ids are joined with '-', so checked ids 12 and 40 give "12-40" under the selected
        // category code.
        val selectedSubFiltersAsCategoryIds = selectedSubFilters.joinToString("-") { it.categoryId }

        if (selectedSubFiltersAsCategoryIds.isNotEmpty()) {
            currentFilters[currentState.selectedCategoryCode] = selectedSubFiltersAsCategoryIds
        } else {
            // With nothing checked, the whole map is replaced by initialCategoryFilter, which
            // drops other categories' values too.
            currentFilters = HashMap(currentState.initialCategoryFilter)
        }

        // Without typed prices the current price bounds are sent
        val minValue = if (typedMinPrice.isNullOrBlank()) {
            // A typed value wins, while the fallback truncates through toInt, so 99.9 becomes
            // "99"; both price keys are always written on this path.
            currentState.priceMin?.toInt().toString()
        } else {
            typedMinPrice
        }
        val maxValue = if (typedMaxPrice.isNullOrBlank()) {
            currentState.priceMax?.toInt().toString()
        } else {
            typedMaxPrice
        }
        currentFilters["fx_prmin"] = minValue
        currentFilters["fx_prmax"] = maxValue

        setState {
            copy(
                filterSheetState = FilterSheetStateEnum.FILTER,
                categoryKeyAndValue = currentFilters,
                shouldClearFilters = false,
            )
        }

        updateCategoryFilter()
    }

    /**
     * Both branches set shouldClearFilters to true, which applySubFilters turns back to false.
     */
    private fun clearFilters() {
        // With CMS quick filters only the fx_c1 and fx_c2 entries are kept
        if (currentState.useCmsQuickFilters) {
            // Only the fx_c1 and fx_c2 values survive, and without CMS quick filters
            // initialCategoryFilter is restored instead.
            val preserved = currentState.categoryKeyAndValue.filterKeys { key ->
                key == "fx_c1" || key == "fx_c2"
            }
            val newFilters = HashMap(preserved)
            setState {
                copy(
                    filterSheetState = FilterSheetStateEnum.FILTER,
                    categoryKeyAndValue = newFilters,
                    shouldClearFilters = true,
                )
            }
        } else {
            setState {
                copy(
                    filterSheetState = FilterSheetStateEnum.FILTER,
                    categoryKeyAndValue = initialCategoryFilter,
                    shouldClearFilters = true,
                )
            }
        }

        updateCategoryFilter()
    }

    /**
     * Loads the catalog quick filters from the CMS module, filtered by the current "fx_c3" category.
     */
    private fun getCatalogQuickFilterCms(isComeFromNavigation: Boolean) {
        // Nothing is loaded unless the screen was reached through navigation.
        if (!isComeFromNavigation) {
            return
        }
        launch({
            val response = cmsModuleRepository.getCmsModule(
                "fd4e6a85-57c4-4e5d-901a-5cb61c49b8fd"
            )
            // A response without data ends the coroutine and leaves state unchanged.
            val data = response.data ?: return@launch
            val cmsModule = data.toDomainModel()
            val category = currentState.categoryKeyAndValue["fx_c3"] ?: ""
            val items = cmsModule.cmsModuleItems ?: emptyList()
            val filteredItems = CmsViewHelper.filterByCategoryDataBound(items, category)
            // State changes only when some items match the category, so an empty match keeps
            // clearFilters on the initialCategoryFilter path.
            if (filteredItems.isNotEmpty()) {
                val quickFilters = filteredItems.map { it.toProductCategoryDetail() }
                setState {
                    copy(
                        cmsQuickFilterList = quickFilters,
                        useCmsQuickFilters = true,
                    )
                }
            }
        })
    }

    /*
     * Turns a tap on a top-bar quick filter into a new listing state. It changes which filter chips
     * are selected, edits a copy of the category filter map, sends analytics through AmplitudeService,
     * then resets paging and reloads from page 1. When the state asks for CMS quick filters, the tap
     * goes to getLinkModel or handleCmsDeselect instead, and paging is left as it is. All reads and
     * writes go through currentState and setState from BaseViewModel.
     */
/**
 * isComeFromNavigation is used here only to choose which filter key a quick filter writes.
 */

    private fun applySelectedQuickFilter(category: ProductCategoryDetail) {
        val useCmsQuickFilters = currentState.useCmsQuickFilters
        // Works on a copy, so the state's map is replaced only through setState and never changed
        // in place.
        val map = HashMap(currentState.initialCategoryFilter)
        // Read before any edit, so it holds the gender value from before this tap; it is sent
        // later as currentValue.
        val freeText = map["fx_gnd"] ?: ""
        // The key is fx_c1 only when the screen was not opened from navigation and a loaded
        // category has filter fx_c1; otherwise it is fx_c3.
        val omnitureFilter = if (isComeFromNavigation || currentState.productCategories.firstOrNull { it.filter == "fx_c1" } == null) "fx_c3" else "fx_c1"
        // Position of the tapped filter in the top bar, -1 when it is not there
        val tappedIndex = currentState.topBarFilters.indexOfFirst { it.categoryId == category.categoryId }
        if (useCmsQuickFilters)
        {
            if (!category.isSelected) {
                lastClickedCmsItem = category
                getLinkModel(category.categoryId)
            } else {
                handleCmsDeselect()
            }
        } else {
            val selectedCategory=category.categoryId
            val tappedSelected=category.isSelected
            if (selectedCategory=="all")
            {
                Timber.d("FilterLog:: all selected: $category")
                // Tapping the all chip when it is already selected changes nothing, and the early
                // return also skips the paging reset and reload below.
                if (tappedSelected) {
                    return
                }
                val updatedFilters = currentState.topBarFilters.map { filterCategory ->
                    filterCategory.copy(isSelected = filterCategory.categoryId=="all")
                }
                // Only the chosen key is removed; fx_gnd stays in the map.
                map.remove(omnitureFilter)

                setState {
                    copy(
                        topBarFilters = updatedFilters,
                        initialCategoryFilter = map,
                    )
                }
                // The list name for analytics comes from the first stack frame whose file ends in
                // .kt, so ProductListViewModel.kt gives ProductListViewModel.
                val className = Thread.currentThread()
                    .stackTrace
                    .firstOrNull { it.fileName?.endsWith(".kt") == true }
                    ?.fileName
                    ?.removeSuffix(".kt")
                    ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")
                amplitudeService.sendListingQuickFilterEvent(
                    screenName = "Listing Screen",
                    screenClass = className,
                    filterSelect = category.name,
                    filterPosition = tappedIndex,
                    itemListName = currentState.screenNameText,
                    dimension4 =     currentState.initialCategoryFilter["fx_gnd"]?:""
                )
            }else {
                if (!tappedSelected)
                {
                    Timber.d("FilterLog:: false selected: $category")
                    val updatedFilters = currentState.topBarFilters.map { filterCategory ->
                        filterCategory.copy(isSelected = filterCategory.categoryId == selectedCategory)
                    }
                    // The chosen key and fx_gnd both take the tapped id, so tapping id 12 with key
                    // fx_c1 gives fx_c1=12 and fx_gnd=12.
                    map.put(omnitureFilter, selectedCategory)
                    map.put("fx_gnd", selectedCategory)

                    setState {
                        copy(
                            topBarFilters = updatedFilters,
                            initialCategoryFilter = map,
                        )
                    }
                    val className = Thread.currentThread()
                        .stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                        ?.fileName
                        ?.removeSuffix(".kt")
                        ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $className")
                    amplitudeService.sendListingQuickFilterEvent(
                        screenName = "Listing Screen",
                        screenClass = className,
                        filterSelect = category.name,
                        filterPosition = tappedIndex,

                        itemListName = currentState.screenNameText,
                        dimension4 =     selectedCategory
                    )
                }
                else
                {
                    Timber.d("FilterLog:: true selected: $category")
                    // Deselecting a filter falls back to the "all" filter
                    val updatedFilters = currentState.topBarFilters.map { filterCategory ->
                        filterCategory.copy(isSelected = filterCategory.categoryId=="all")
                    }
                    map.remove(omnitureFilter)
                    val allFilters = updatedFilters
                        .filter { it.categoryId==("all") }
                    // The scroll event is sent only when the bar has an all chip to fall back to.
                    if (allFilters.isNotEmpty()) {
                        setEvent(ProductListEvent.AnimateScrollToFirstHorizontal)
                    }

                    setState {
                        copy(
                            topBarFilters = updatedFilters,
                            initialCategoryFilter = map,
                        )
                    }
                    if (allFilters.isNotEmpty()) {
                        val allCategory = allFilters.firstOrNull()

                        // Sends the position of the all chip instead of the tapped chip, because
                        // all becomes the selection.
                        val selectedIndex = currentState.topBarFilters.indexOfFirst { it.categoryId == "all" }
                        val className = Thread.currentThread()
                            .stackTrace
                            .firstOrNull { it.fileName?.endsWith(".kt") == true }
                            ?.fileName
                            ?.removeSuffix(".kt")
                            ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className")
                        amplitudeService.sendListingQuickFilterEvent(
                            screenName = "Listing Screen",
                            screenClass = className,
                            filterSelect =  allCategory?.name?:localRemote("all"),
                            filterPosition = selectedIndex,

                            itemListName = currentState.screenNameText,
                            dimension4 =      currentState.initialCategoryFilter["fx_gnd"]?:""
                        )
                    }
                }}

            // Clearing the list and the page counters makes the next load start fresh with the new
            // filter map; productCategories had to be read for the key choice before it is cleared
            // here.
            setState { copy(swipedLastPage = false, productList = emptyList(), productCategories = emptyList()) }
            nextPageRequested = null
            currentPage = 1

            // FreeText from the edited map, or empty when the key is absent, is sent as
            // selectedName.
            val sort = map["FreeText"] ?: ""
            amplitudeService.sendGenderClickEvent(
                query = sort,
                genderClick = category.categoryId,
                searchGenderId = freeText

            )

            // Reached on every non-CMS path except the early return for an already selected all
            // chip.
            loadPageData()

        }

    }

    /*
     * Holds the state of a product list screen and rebuilds its filter data from the repository's
     * search facets. updateCategoryFilter reads the current key/value filter map from state, fetches
     * one facet page and converts it to a UI model. It compares the filters the response reports as
     * selected with the requested ones, and on a mismatch retries once with a merged map. It then
     * publishes colour, sort and category lists and the product count, and asks sendFilterEvent to
     * report the active filters to analytics. The isRetrying flag is shared between runs so that a
     * retry happens at most once in a row.
     */
/**
 * pageSize sets how many items are asked for per facet request, and colorHtmlCodePicturePath is
 * passed as an empty string when null.
 */


    private fun updateCategoryFilter() {
        launch(
            block = {

                // isThinking set to true
                setState { copy(filterLoading = true) }
                delay(150)

                val initialFilters = currentState.categoryKeyAndValue

                val response =
                    productRepository.getSearchFacet(currentState.categoryKeyAndValue, pageSize, 1, null, true)

                val productListModel = response?.toUiModel(colorHtmlCodePicturePath.orEmpty())
                val responseFacetList = productListModel?.category.orEmpty()

                val currentFilterMap: Map<String, String> = initialFilters
                val selectedFiltersMap: Map<String, List<String>> =
                    parseSelectedFiltersFromResponse(responseFacetList, currentFilterMap, CommonConstants.SPECIAL_KEYS)

                val mismatch = checkFacetMismatch(currentFilterMap, selectedFiltersMap)
                if (mismatch) {
                    // On the first mismatch, one retry is made. If the retried run still
                    // mismatches, it logs and falls through to publish that response anyway.
                    if (!isRetrying) {
                        isRetrying = true // Set the flag to true, now we are trying to retry
                        // The merge combines the initial category filter with the selections the
                        // response reported. The merged map is what the retried run will request.
                        val mergedMap =
                            createMergedMap(currentState.initialCategoryFilter, selectedFiltersMap)
                        setState { copy(categoryKeyAndValue = mergedMap) }
                        // The new run reads categoryKeyAndValue from state, so the setState above
                        // must come first.
                        updateCategoryFilter()
                        // Returning here keeps this run from publishing the response it has just
                        // judged inconsistent.
                        return@launch
                    } else {
                        Timber.e("Still mismatch after retry. Stopping further attempts.")
                    }
                }

                val colorPositionForList = (productListModel?.category?.find { it.filter == "fx_c3" }?.detail)

                val newColorList =
                    colorPositionForList?.sortedBy { it.displayOrder }?.let { sortedColorList ->
                        // Leading "all" entry, selected when no color is selected
                        val newDefactoSelectDetail = ProductCategoryDetail(
                            localRemote("all"),
                            !productListModel?.category?.find { it.filter == "fx_c3" }?.detail?.any { it.isSelected }.safeGetFalse(),
                            "all",
                            "",
                            null,
                            null,
                            null,
                            false,
                            Int.MIN_VALUE
                        )
                        // The synthetic entry has sortOrder Int.MIN_VALUE and is placed ahead of
                        // the colours sorted by sortOrder. Its selected flag is the negation of
                        // whether any colour detail is selected.
                        listOf(newDefactoSelectDetail) + sortedColorList
                    } ?: emptyList()

                val sortList = currentState.sortList.ifEmpty { productListModel?.sortings }

                setState {
                    // The facets go to the temp fields that the filter sheet shows and filterApplied
                    // copies. sortList keeps the sorting already in state and takes the response's
                    // sortings only when the state list is empty.
                    copy(
                        filterLoading = false,
                        tempTopBarFilters = newColorList,
                        tempTotalProductCount = productListModel?.count ?: 0,
                        tempSortList = sortList.orEmpty(),
                        tempProductCategories = productListModel?.category.orEmpty()
                    )
                }

                setEvent(ProductListEvent.ScrollToTop)
                sendFilterEvent(productListModel)

                isRetrying = false
            },
            onError = {
                setState { copy(filterLoading = false) }
                isRetrying = false
            },
            onErrorScreen = { errorNavSource ->
                setState { copy(filterLoading = false) }
                isRetrying = false
                setEvent(ProductListEvent.NavigateNext(errorNavSource))
            }
        )
    }


    /**
     * Matches the selected filter details from the response against the ids encoded in the current
     * filter map and sends their names to Firebase.
     */
    private fun sendFilterEvent(productData: ProductData? = null) {

        // Flattens every facet's details and keeps only the selected ones. With no productData,
        // the names sent are empty strings.
        val currentSelectedFilterData =
            productData?.category?.flatMap { it.detail }?.filter { it.isSelected.safeGetFalse() } ?: emptyList()

        val colorIds = currentState.categoryKeyAndValue.getOrDefault("fx_c3", "")
        val categoryIds = currentState.categoryKeyAndValue.getOrDefault("fx_c", "")
        val sizeIds = currentState.categoryKeyAndValue.getOrDefault("fx_sb2", "")
        val selectedGroupIds = currentState.categoryKeyAndValue.getOrDefault("fx_s", "")
        val priceMin = currentState.categoryKeyAndValue.getOrDefault("fx_prmin", "")
        val priceMax = currentState.categoryKeyAndValue.getOrDefault("fx_prmax", "")


        // Nothing is sent when the colour, category, group and price entries are all blank. A map
        // holding only a size value sends no event.
        if (colorIds.isBlank() && categoryIds.isBlank() && selectedGroupIds.isBlank() && priceMin.isBlank() && priceMax.isBlank()) return

        // Ids are stored dash-joined, so "12-34" becomes ["12", "34"]. The emptiness check avoids
        // "".split("-") yielding [""].
        val colorIdList = if (colorIds.isNotEmpty()) colorIds.split("-") else emptyList()
        val categoryIdList = if (categoryIds.isNotEmpty()) categoryIds.split("-") else emptyList()
        val selectedGroupIdList = if (selectedGroupIds.isNotEmpty()) selectedGroupIds.split("-") else emptyList()


        // Takes the file name of the first stack frame that comes from a .kt file, without its
        // suffix, as the class name reported to analytics. It falls back to "Unknown" when that
        // frame has no file name.
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // priceRange is built as min-max, so a minimum of "100" with no maximum is sent as "100-".
        firebaseService.sendFilterItemList(
            screenName = currentState.screenNameText,
            screenClass = className,
            colorFilter = currentSelectedFilterData.filter { colorIdList.contains(it.categoryId) }
                .joinToString(",") { it.name },
            filterValue = currentSelectedFilterData.filter { categoryIdList.contains(it.categoryId) }
                .joinToString(",") { it.name },
            sizeSelectionFilter = currentSelectedFilterData.filter { sizeIds.split("-").contains(it.categoryId) }.joinToString(",") { it.name },
            priceRangeFilter = "$priceMin-$priceMax",
            brandFilter = currentSelectedFilterData.filter { selectedGroupIdList.contains(it.categoryId) }
                .joinToString(",") { it.name })
    }

    /*
     * Holds the product list screen state and reacts to filter, quick-add and price input. A CMS
     * quick-filter tap turns a deeplink path into category key/value filters, resets paging to page
     * one and reloads, falling back to the initial category filter when nothing usable comes back.
     * Quick-add fetches one product's details and opens a dialog only when it has media. All changes
     * go through setState on currentState, while currentPage and lastClickedCmsItem are private
     * mutable fields shared across calls. lastClickedCmsItem must be set before getLinkModel runs so
     * the right chip shows as selected once the parameters apply.
     */



    private fun getLinkModel(path: String?) {
        var paramList: List<ApiParameter?> = emptyList()
        launch({
            // The path is saved before the repository call because getLinkModel takes no argument.
            settingSharedPref.setDeeplinkUrlPath(path)
            // paramList is filled inside the coroutine and applied only after the lookup succeeds,
            // so a failed lookup changes no filter.
            paramList = deeplinkRepository.getLinkModel()?.parameters ?: emptyList()
            applyLinkModelParameters(paramList)
        })
    }

    // Falls back to the initial category filter when the link model brings no usable key/value pairs.
    private fun applyLinkModelParameters(paramList: List<ApiParameter?>) {
        val map = HashMap<String, String>()
        // Entries with a null key or value are dropped, and a later duplicate key overwrites an
        // earlier one. For example, [(cat,"5"), (null,"x"), (cat,"7")] gives {cat=7}.
        paramList.forEach { if (it?.key != null && it.value != null) map[it.key!!] = it.value!! }
        val categoryKeyAndValue: HashMap<String, String> =
            if (map.isEmpty()) currentState.initialCategoryFilter else map
        setState {
            copy(
                swipedLastPage = false,
                productList = emptyList(),
                appliedLinkModelParameters = emptyList(),
                categoryKeyAndValue = categoryKeyAndValue,
            )
        }
        updateCmsSelectedState()
        currentPage = 1
        loadPageData()
    }

    private fun updateCmsSelectedState() {
        // Returns early when no CMS item has been clicked.
        val lastClickedCmsItem = lastClickedCmsItem ?: return
        val updated = currentState.cmsQuickFilterList?.map {
            // Selection matches by name, so all items that share the clicked name become selected.
            it.copy(isSelected = it.name == lastClickedCmsItem.name)
        }
        setState { copy(cmsQuickFilterList = updated) }
    }

    private fun handleCmsDeselect() {
        // The "all" item is resolved through its categoryId, like any other chip. Without one, the
        // initial filter is restored directly and no link lookup runs.
        val cmsAllItem = currentState.cmsQuickFilterList?.firstOrNull { it.isAllItem }
        if (cmsAllItem != null) {
            lastClickedCmsItem = cmsAllItem
            getLinkModel(cmsAllItem.categoryId)
        } else {
            deselectAllCmsItems()
            val initialFilter = currentState.initialCategoryFilter
            setState {
                copy(
                    swipedLastPage = false,
                    productList = emptyList(),
                    appliedLinkModelParameters = emptyList(),
                    categoryKeyAndValue = initialFilter,
                )
            }
            currentPage = 1
            loadPageData()
        }
    }

    private fun deselectAllCmsItems() {
        val updated = currentState.cmsQuickFilterList?.map {
            it.copy(isSelected = false)
        }
        setState { copy(cmsQuickFilterList = updated) }
    }

    private fun clearSubFilter() {
        val updated = currentState.selectedSubCategory?.map {
            it.copy(isSelected = false)
        }
        setState {
            currentState.copy(
                selectedSubCategory = updated,
            )
        }
    }

    private fun fetchProductDetailQuick(productId: String) {
        launch({
            val productDetailDataUiModel =
                commonProductRepository.getProductDetailQuick(productVariantIndex = productId, true)?.run {
                    toUiModel(
                        baseImageUrl = quickAddToBasketImageUrl,
                        currency = ContentManager.regionsSettingModel?.currencyName.orEmpty(),
                    )
                }
            // A null model or one with no media shows the localized "noservice" snackbar and does
            // not open the dialog.
            if (productDetailDataUiModel?.productDetailMedia.isNullOrEmpty().not()) {
                setState {
                    copy(
                        sortDialogState = ProductDialogStateEnum.QUICK_ADD_TO_BASKET,
                        argumentForQuickAdd = productDetailDataUiModel,
                        selectedQuickToBasketId = productId,
                    )
                }
            } else {
                SnackBarManager.showSnackBar(
                    SnackBarData(
                        message = "noservice".localRemote(),
                        isSuccess = false,
                    ),
                )
            }
        }, onError = {
            setState {
                // On error, only openQuickAddToBasket is cleared and dialogState is left as it
                // was.
                copy(openQuickAddToBasket = false)
            }
        }, onErrorScreen = {
            setEvent(event = ProductListEvent.NavigateNext(it))
        })
    }

    private fun openColorVariantSheet(
        isColorVariant: Boolean,
        selectedProductColorVariants: List<ProductListColorVariantsUi>,
    ) {
        setState {
            copy(
                sortDialogState = if (isColorVariant) ProductDialogStateEnum.COLOR_VARIANT else ProductDialogStateEnum.NONE,
                selectedProductColorVariants = selectedProductColorVariants,
            )
        }
    }

    private fun onUserTypedMin(minValue: String) {
        setState {
            copy(
                typedMinInput = minValue.filter { it.isDigit() },
                selectedPriceIndex = -1,
            )
        }
    }

    private fun onUserTypedMax(maxValue: String) {
        setState {
            copy(
                typedMaxInput = maxValue.filter { it.isDigit() },
                selectedPriceIndex = -1,
            )
        }
    }

    /*
     * Holds the product list screen state and turns user actions into state changes. Selecting or
     * clearing a price filter rewrites only selectedPriceIndex, minPrice and maxPrice, through
     * setState copies of currentState. Adding a favorite first checks the guest gate, then maps the
     * banner into a favorite item and starts a repository call through launch, with separate blocks
     * for error navigation and for success. On success the productList in state is replaced by the
     * result of updateFavoriteStates, so state changes go through setState and navigation goes out
     * through setEvent.
     */
/**
 * Takes the favorite repository, the analytics services and the auth preferences; insiderService
 * is internal rather than private, so other code in the module can reach it.
 */
    /**
     * Selects a price option by its position in priceFilterList and copies that option's bounds
     * into state.
     */
    private fun onPriceOptionSelected(index: Int) {
        val currentIndex = currentState.selectedPriceIndex
        // Reselecting the current option does nothing, so no new state is emitted.
        if (index == currentIndex) return

        // getOrNull keeps an out-of-range index from throwing: with three options, index 5 is
        // still stored as selected, but both bounds become empty strings.
        val option = currentState.priceFilterList.getOrNull(index)

        setState {
            copy(
                selectedPriceIndex = index,
                typedMinInput = option?.minPrice ?: "",
                typedMaxInput = option?.maxPrice ?: ""
            )
        }
    }

    /**
     * -1 marks that no option is selected, and the bounds become "0" rather than the empty string
     * that an unmatched index gives in onPriceOptionSelected.
     */
    private fun onClearPriceFilter() {
        setState {
            copy(
                selectedPriceIndex = -1,
                typedMinInput = "0",
                typedMaxInput = "0"
            )
        }
    }

    /**
     * Adds a banner product to favorites unless the guest gate applies.
     */
    private fun addFavorite(item: ProductBanner) {
        // Guests without an access token are handled separately when guest favorites are disabled
        if (currentState.guestFavoriteDisabled && authManager.getAccessToken().isNullOrEmpty()) {
            // Both conditions must hold: guest favorites are disabled and the access token is null
            // or empty. A logged-in user, or any user while guest favorites are enabled, goes on
            // to the repository.
            handleGuestFavorite()
            // Returning here means no repository call is made and no analytics are sent for this
            // tap.
            return
        }

        // The lambda formats each price the mapper hands it with getPriceWithCurrency before that
        // price is stored in the favorite item.
        val favoriteItem = item.toFavoriteItemUi { price ->
            price.getPriceWithCurrency()
        }
        // runBlock passes the variant index through toIntOrNull, so a non-numeric
        // productVariantIndex becomes null. Its customErrorHandler sends Firebase, Adjust, Insider
        // and Amplitude events priced by FinalPriceCalculator, reading a null discounted price as
        // 0.0 and a null result as 0.0. Missing text fields become empty strings, and the name
        // sent is the first .kt file on the stack, else "Unknown". errorNavSource forwards its
        // value as a NavigateNext event, and customSuccessHandler refreshes productList.
        launch(
            block = {
                favoriteRepository.addFavorite(
                    type = "363C076D-40AF-4D2E-95B6-01AE2684456C",
                    addToNotify = false,
                    guestEmail = null,
                    productVariantMatrixId = null,
                    productVariantIndex = item.productVariantIndex.toIntOrNull(),
                    favoriteItemUi = favoriteItem,
                    onSuccessSendEvent = {

                        val finalPriceStr = FinalPriceCalculator.finalPrice(favoriteItem.productPrice,favoriteItem.productVariantDiscountedPrice?.toDouble()?:0.0,favoriteItem.productVariantCampaignDiscountedPrice) ?: 0.0
                        // Name of the first Kotlin source file on the call stack
                        val className = Thread.currentThread().stackTrace
                            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className")
                        firebaseService.sendProductAddToFavorite(
                            screenName = "Listing Screen",
                            screenClass = className,
                            itemId = "${favoriteItem.productLongCode ?: ""}",
                            itemName = "${favoriteItem.productName ?: ""}",
                            itemBrand = "${favoriteItem.brandName ?: ""}",
                            itemCategory1 = "${favoriteItem.categoryLevel1 ?: ""}",
                            itemCategory2 = "${favoriteItem.categoryLevel2 ?: ""}",
                            itemCategory3 = "${favoriteItem.categoryLevel3 ?: ""}",
                            itemVariant = "${favoriteItem.variantColors ?: ""}",
                            itemPrice = finalPriceStr,
                            itemListName = "Listing Screen-${currentState.screenNameText}",
                            itemListId = "list_id",
                            currency = "${ContentManager.regionsSettingModel?.currencyName ?: ""}"
                        )

                        adjustService.sendAddToWishListEvent("${favoriteItem.productLongCode ?: ""}",
                            "${favoriteItem.productLongCode?:""}",
                            "$finalPriceStr",
                            ContentManager.regionsSettingModel?.currencyName ?: "")

                        // insider add to wishlist event
                        insiderService.tagItemAddedToWishlist(
                            productLongCode = "${favoriteItem.productLongCode ?: ""}",
                            productName = "${favoriteItem.productName ?: ""}",
                            breadCrumb = "${favoriteItem.breadCrumb ?: ""}",
                            imageUrl = "${favoriteItem.productPictureUrl ?: ""}",
                            finalPrice = finalPriceStr,
                            currencyName = ContentManager.regionsSettingModel?.currencyName ?: ""
                        )

                        val className2 = Thread.currentThread().stackTrace
                            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className2")
                        // Amplitude add to wishlist event
                        amplitudeService.sendAddToWishlistEvent(
                            screenName = "Listing Screen",
                            screenClass = className2,
                            itemId = "${favoriteItem.productLongCode ?: ""}",
                            itemName = "${favoriteItem.productName ?: ""}",
                            itemBrand = "${favoriteItem.brandName ?: ""}",
                            itemCategory1 = "${favoriteItem.categoryLevel1 ?: ""}",
                            itemCategory2 = "${favoriteItem.categoryLevel2 ?: ""}",
                            itemCategory3 = "${favoriteItem.categoryLevel3 ?: ""}",
                            itemVariant = "${favoriteItem.variantColors ?: ""}",
                            itemPrice = finalPriceStr,
                            currency = "${ContentManager.regionsSettingModel?.currencyName ?: ""}"
                        )

                    }
                )
            },
            onErrorScreen = {
                setEvent(ProductListEvent.NavigateNext(it))
            },
            onCompleted = {
                val updatedList = updateFavoriteStates(
                    productList = currentState.productList
                )

                setState {
                    // copy leaves every other field unchanged, such as the selected price filter,
                    // and swaps only productList.
                    copy(
                        productList = updatedList
                    )
                }
            }
        )
    }

    /*
     * Adds a coming-soon banner item to favorites from the product list and keeps the banners'
     * favorite flags in step with the locally stored favorites. When guest favoriting is disabled and
     * no access token is stored, the user is sent to the login/register screen instead. Otherwise the
     * banner becomes a favorite UI model and goes to the favorite repository inside a launched block.
     * Only a successful add reports to the four analytics services, and a failure becomes a navigation
     * event. After either outcome, the finally step rebuilds every coming-soon banner's isFavorite
     * flag from the repository's local variant indexes and writes the result back into state.
     */
/**
 * State and events flow through BaseViewModel, typed to ProductListState and ProductListEvent;
 * authManager is read only for the access-token check that marks a guest.
 */
    private fun addFavoriteComingSoonItem(item: ProductBanner) {
        // Both conditions must hold: a null or empty token counts as a guest, and the gate applies
        // only when state sets guestFavoriteDisabled. The early return skips the repository call
        // and also the finally refresh of banner flags.
        if (currentState.guestFavoriteDisabled && authManager.getAccessToken().isNullOrEmpty()) {
            handleGuestFavorite()
            return
        }

        // The lambda formats each price with its currency via getPriceWithCurrency; this one model
        // feeds the repository call and every analytics payload below.
        val comingSoonItemUi = item.toFavoriteItemUi { price ->
            price.getPriceWithCurrency()
        }

        // productIndex comes from toIntOrNull on productVariantIndex, so a non-numeric index is
        // sent as null. Inside onSuccess the reported price falls back to 0.0 twice: a missing
        // discounted price is passed as 0.0, and a null result from FinalPriceCalculator also
        // becomes 0.0. The stack-trace lookup takes the first frame whose file name ends in ".kt",
        // strips the suffix and uses "Unknown" if that name is null. Currency comes from
        // ContentManager.regionsSettingModel and is empty when no region settings are loaded.
        launch(
            block = {
                favoriteRepository.addFavorite(
                    type = "363C076D-40AF-4D2E-95B6-01AE2684456C",
                    addToNotify = false,
                    guestEmail = null,
                    productVariantMatrixId = null,
                    productVariantIndex = item.productVariantIndex.toIntOrNull(),
                    favoriteItemUi = comingSoonItemUi,
                    onSuccessSendEvent = {
                        // Name of the first Kotlin source file on the call stack
                        val currentClassName = Thread.currentThread().stackTrace
                            .firstOrNull { it.fileName?.endsWith(".kt") == true }
                            ?.fileName
                            ?.removeSuffix(".kt") ?: "Unknown"

                        Timber.d("ClassNameLog:: className: $currentClassName")

                        val productPriceUi = FinalPriceCalculator.finalPrice(
                            productPriceInclTax = comingSoonItemUi.productPrice,
                            productVariantDiscountedPriceInclTax = comingSoonItemUi.productVariantDiscountedPrice ?: 0.0,
                            productVariantCampaignDiscountedPriceInclTax = comingSoonItemUi.productVariantCampaignDiscountedPrice,
                        ) ?: 0.0

                        firebaseService.sendProductAddToFavorite(
                            screenName = "Listing Screen",
                            screenClass = currentClassName,
                            itemId = comingSoonItemUi.productLongCode.orEmpty(),
                            itemName = comingSoonItemUi.productName.orEmpty(),
                            itemBrand = comingSoonItemUi.brandName.orEmpty(),
                            itemCategory1 = comingSoonItemUi.categoryLevel1.orEmpty(),
                            itemCategory2 = comingSoonItemUi.categoryLevel2.orEmpty(),
                            itemCategory3 = comingSoonItemUi.categoryLevel3.orEmpty(),
                            itemVariant = comingSoonItemUi.colorName.orEmpty(),
                            itemPrice = productPriceUi,
                            itemListName = "Listing Screen",
                            itemListId = "list_id",
                            currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                        )

                        adjustService.sendAddToWishListEvent(
                            productId = comingSoonItemUi.productLongCode.orEmpty(),
                            yandexProductId = comingSoonItemUi.productLongCode.orEmpty(),
                            productPrice = productPriceUi.toString(),
                            currency = ContentManager.regionsSettingModel?.currencyName.orEmpty(),
                        )

                        insiderService.tagItemAddedToWishlist(
                            productLongCode = comingSoonItemUi.productLongCode.orEmpty(),
                            productName = comingSoonItemUi.productName.orEmpty(),
                            breadCrumb = comingSoonItemUi.breadCrumb.orEmpty(),
                            imageUrl = comingSoonItemUi.productPictureUrl.orEmpty(),
                            finalPrice = productPriceUi,
                            currencyName = ContentManager.regionsSettingModel?.currencyName.orEmpty(),
                        )

                        // Name of the first Kotlin source file on the call stack
                        val amplitudeClassName = Thread.currentThread().stackTrace
                            .firstOrNull { it.fileName?.endsWith(".kt") == true }
                            ?.fileName
                            ?.removeSuffix(".kt") ?: "Unknown"

                        Timber.d("ClassNameLog:: className: $amplitudeClassName")

                        amplitudeService.sendAddToWishlistEvent(
                            screenName = "Listing Screen",
                            screenClass = amplitudeClassName,
                            itemId = comingSoonItemUi.productLongCode.orEmpty(),
                            itemName = comingSoonItemUi.productName.orEmpty(),
                            itemBrand = comingSoonItemUi.brandName.orEmpty(),
                            itemCategory1 = comingSoonItemUi.categoryLevel1.orEmpty(),
                            itemCategory2 = comingSoonItemUi.categoryLevel2.orEmpty(),
                            itemCategory3 = comingSoonItemUi.categoryLevel3.orEmpty(),
                            itemVariant = comingSoonItemUi.colorName.orEmpty(),
                            itemPrice = productPriceUi,
                            currency = ContentManager.regionsSettingModel?.currencyName.orEmpty(),
                        )
                    }
                )
            },
            onErrorScreen = {
                setEvent(ProductListEvent.NavigateNext(it))
            },
            onCompleted = {
                val updatedBanners = updateFavoriteStates(
                    currentState.comingSoonModuleModel?.banners.orEmpty()
                )
                setState {
                    // finally runs after success or failure, so the flags reflect whatever the
                    // repository now holds locally. If comingSoonModuleModel is null, it stays
                    // null and the empty banner list computed above is discarded.
                    copy(comingSoonModuleModel = currentState.comingSoonModuleModel?.copy(banners = updatedBanners))
                }
            }
        )
    }

    /**
     * Opens the login/register screen with argument 0, set to full screen before the event is
     * sent.
     */
    private fun handleGuestFavorite() {
        // This goes through onTriggerEvent, while the failure path in the add call uses setEvent
        // directly.
        onTriggerEvent(
            ProductListEvent.NavigateNext(
                NavSources.NavLoginRegisterScreen(0)
                    .apply { this.isFullScreen(true) }
            )
        )
    }

    /**
     * Returns a new list and leaves the given banners unchanged; each copy's isFavorite is
     * replaced, so a stale true becomes false when the index is no longer stored.
     */
    private fun updateFavoriteStates(
        productList: List<ProductBanner>
    ): List<ProductBanner> {
        // The local indexes are read once per call, not once per item. For example, if the stored
        // indexes hold only "12", banners with indexes "12" and "7" come back with isFavorite true
        // and false.
        val favoriteIds = favoriteRepository.getLocalFavoriteVariantIndexes()
        return productList.map { item ->
            item.copy(isFavorite = favoriteIds.contains(item.productVariantIndex))
        }
    }

    /*
     * Removes favourited products from the wishlist on a product listing screen and keeps the
     * favourite flags in the screen state in step. Both removal paths look up the stored favourite by
     * variant index. They ask the favorite repository to remove it, handing over a block that reports
     * the removal to Amplitude and Insider. If the repository reports success, they rebuild either the
     * main product list or the coming-soon banners. State is read through currentState and replaced
     * only through setState copies, and navigation requests raised by launch become NavigateNext
     * events.
     */
/**
 * ViewModel injected by Hilt; insiderService is public while the other dependencies stay private.
 */
    /**
     * Handles removal for items in the main product list; item supplies only the variant index,
     * and all reported product data comes from the locally stored favourite.
     */
    private fun removeFavorite(item: ProductBanner) {
        val variantIndex = item.productVariantIndex
        launch({
            // When no local favourite exists for this variant the coroutine block returns here, so
            // neither the repository removal nor any analytics runs.
            val localProduct = favoriteRepository.getLocalFavoriteItemByVariantIndex(variantIndex)
                ?: return@launch
            // A missing favoriteId is passed on as an empty string instead of stopping the
            // removal.
            val favoriteId = localProduct.favoriteId ?: ""
            // The trailing block builds the analytics payloads; when it runs is up to the
            // repository, and currentState.currencyName is read at that moment rather than when
            // this method was called.
            val wasRemoved = favoriteRepository.removeFavorite(favoriteId, variantIndex) {
                val productPrice = localProduct.productPrice
                val productDiscountPrice = localProduct.productVariantDiscountedPrice
                val productCampaignPrice = localProduct.productVariantCampaignDiscountedPrice

                // A null discounted price is sent to the calculator as 0.0, and a null result from
                // the calculator is reported as price 0.0.
                val finalPrice = FinalPriceCalculator.finalPrice(
                    productPrice,
                    productDiscountPrice ?: 0.0,
                    productCampaignPrice
                ) ?: 0.0

                // The first Kotlin frame on the stack names the calling class
                val callerElement = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                val fileName = callerElement?.fileName
                val className = fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")

                // Missing text fields are sent as empty strings; Amplitude gets the computed final
                // price, while Insider gets the raw priceText and the breadcrumb split on "/", so
                // "Women/Dresses/Mini" becomes three entries and a null or blank breadcrumb
                // becomes a single empty entry.
                amplitudeService.sendRemoveFromWishlistEvent(
                    screenName = "Listing Screen",
                    screenClass = className,
                    itemId = localProduct.productLongCode ?: "",
                    itemName = localProduct.productName ?: "",
                    itemBrand = localProduct.brandName ?: "",
                    itemCategory1 = localProduct.categoryLevel1 ?: "",
                    itemCategory2 = localProduct.categoryLevel2 ?: "",
                    itemCategory3 = localProduct.categoryLevel3 ?: "",
                    itemVariant = localProduct.colorName ?: "",
                    itemPrice = finalPrice,
                    currency = currentState.currencyName ?: ""
                )

                //region Insider Event
                insiderService.tagItemRemovedFromWishlistEvent(
                    productID = localProduct.productLongCode.orEmpty(),
                    productName = localProduct.productName.orEmpty(),
                    taxonomy = localProduct.breadCrumb?.takeIf { it.isNotBlank() }?.split("/")?.toTypedArray()
                        ?: arrayOf(""),
                    imageUrl = localProduct.productPictureUrl.orEmpty(),
                    price = localProduct.priceText.orEmpty(),
                    currency = currentState.currencyName ?: ""
                )
                //endregion


            }
            // Only a successful removal refreshes the list; when the repository returns false the
            // state is left untouched.
            if (wasRemoved) {
                // The list is rebuilt from currentState at this point, and setState swaps in the
                // new list while keeping every other field of the state.
                val updatedList = updateFavoriteStates(currentState.productList)
                setState { copy(productList = updatedList) }
            }
        },
            onErrorScreen = {
                setEvent(ProductListEvent.NavigateNext(it))
            }
        )
    }

    /**
     * Same flow as removeFavorite, with the same analytics payloads, but for items shown in the
     * coming-soon module, so only that module's banners are refreshed.
     */
    private fun removeFavoriteComingSoonItem(item: ProductBanner) {
        val variantIndex = item.productVariantIndex
        launch({
            val localProduct = favoriteRepository.getLocalFavoriteItemByVariantIndex(variantIndex)
                ?: return@launch
            val favoriteId = localProduct.favoriteId ?: ""
            val wasRemoved = favoriteRepository.removeFavorite(favoriteId, variantIndex) {
                val productPrice = localProduct.productPrice
                val productDiscountPrice = localProduct.productVariantDiscountedPrice
                val productCampaignPrice = localProduct.productVariantCampaignDiscountedPrice

                val finalPrice = FinalPriceCalculator.finalPrice(
                    productPrice,
                    productDiscountPrice ?: 0.0,
                    productCampaignPrice
                ) ?: 0.0

                // The first Kotlin frame on the stack names the calling class
                val callerElement = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                val fileName = callerElement?.fileName
                val className = fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")

                amplitudeService.sendRemoveFromWishlistEvent(
                    screenName = "Listing Screen",
                    screenClass = className,
                    itemId = localProduct.productLongCode ?: "",
                    itemName = localProduct.productName ?: "",
                    itemBrand = localProduct.brandName ?: "",
                    itemCategory1 = localProduct.categoryLevel1 ?: "",
                    itemCategory2 = localProduct.categoryLevel2 ?: "",
                    itemCategory3 = localProduct.categoryLevel3 ?: "",
                    itemVariant = localProduct.colorName ?: "",
                    itemPrice = finalPrice,
                    currency = currentState.currencyName ?: ""
                )

                //region Insider Event
                insiderService.tagItemRemovedFromWishlistEvent(
                    productID = localProduct.productLongCode.orEmpty(),
                    productName = localProduct.productName.orEmpty(),
                    taxonomy = localProduct.breadCrumb?.takeIf { it.isNotBlank() }?.split("/")?.toTypedArray()
                        ?: arrayOf(""),
                    imageUrl = localProduct.productPictureUrl.orEmpty(),
                    price = localProduct.priceText.orEmpty(),
                    currency = currentState.currencyName ?: ""
                )
                //endregion


            }
            if (wasRemoved) {
                // With no coming-soon module the helper receives an empty list, and the null
                // module stays null after the safe-call copy, so the state keeps its previous
                // content.
                val updatedBanners = updateFavoriteStates(currentState.comingSoonModuleModel?.banners.orEmpty())
                setState {
                    copy(
                        comingSoonModuleModel = currentState.comingSoonModuleModel?.copy(
                            banners = updatedBanners
                        )
                    )
                }
            }
        },
            onErrorScreen = {
                setEvent(ProductListEvent.NavigateNext(it))
            }
        )
    }

    /**
     * Sets isFavorite on every product whose variant index equals the given one, duplicates
     * included; a null index matches products whose index is also null, and all other products are
     * kept as the same instances in the new list.
     */
    private fun updateFavoriteStatusInList(productVariantIndex: String?, isFavorite: Boolean) {
        val updatedProductList = currentState.productList.map { product ->
            if (product.productVariantIndex == productVariantIndex) {
                product.copy(isFavorite = isFavorite)
            } else {
                product
            }
        }
        setState {
            copy(
                productList = updatedProductList
            )
        }
    }

    /*
     * Supports the product listing screen by reconciling the filters sent to the server with the
     * facets it returns, building the list of grid layouts, and reporting product clicks and layout
     * changes to analytics. The filter helpers work as a chain: parseSelectedFiltersFromResponse turns
     * response facets into a key-to-values map, checkFacetMismatch compares that map with the sent
     * map, and createMergedMap writes the response values back over the sent map. The "fx_r" key is
     * left out of every facet comparison and merge. setGridModes must fill gridLayoutTypes before
     * changeGridMode cycles through it.
     */
        /**
         * Builds a map of selected values for each facet, keyed by its filter. For example,
         * selected details with categoryId "12-34" and "56" give ["12","34","56"]. Facets with no
         * selected detail add no key.
         */
        private fun parseSelectedFiltersFromResponse(
            responseFacetList: List<ProductCategory>,
            sentMap: Map<String, String>,
            specialKeys: List<String> = CommonConstants.SPECIAL_KEYS
        ): Map<String, List<String>> {
            val result = mutableMapOf<String, List<String>>()

            for (productCategory in responseFacetList) {
                val key = productCategory.filter ?: continue
                if (key == "fx_r") continue

                val selectedCategories = productCategory.detail
                    .filter { it.isSelected }

                if (selectedCategories.isNotEmpty()) {
                    val values = selectedCategories.flatMap { it.categoryId.split("-") }
                        .filter { it.isNotBlank() }
                    result[key] = values
                }
            }

            // Keys listed in specialKeys take their values from sentMap. This overrides anything
            // read from the facets, so these keys always match what was sent.
            for ((key, sentValue) in sentMap) {
                if (key in specialKeys) {
                    val values = sentValue.split("-").filter { it.isNotBlank() }
                    result[key] = values
                }
            }

            return result
        }


        /**
         * Returns true at the first difference, comparing values as sets so order and duplicates
         * are ignored. The first loop checks every response key against the sent value. The second
         * loop requires every non-empty sent key to come back unchanged. For example, sent "1-2"
         * matches response ["2","1"] but not ["1"].
         */
        private fun checkFacetMismatch(
            sentMap: Map<String, String>,
            responseMap: Map<String, List<String>>
        ): Boolean {
            for ((key, responseValues) in responseMap) {
                val sentValues = sentMap[key]?.split("-")?.filter { it.isNotBlank() }?.toSet() ?: emptySet()
                val responseSet = responseValues.filter { it.isNotBlank() }.toSet()
                if (sentValues != responseSet) {
                    return true
                }
            }

            for ((key, sentValue) in sentMap) {
                if (key == "fx_r") continue
                val sentFxAc = sentValue.split("-").filter { it.isNotBlank() }.toSet()
                val responseSet = responseMap[key]?.toSet() ?: emptySet()
                if (sentFxAc.isNotEmpty() && sentFxAc != responseSet) {
                    return true
                }
            }

            return false
        }


        /**
         * Copies originalMap, then overwrites each response key with its values joined by "-". For
         * example, ["1","2"] becomes "1-2", and an empty list becomes an empty string. Keys found
         * only in originalMap keep their value.
         */
        private fun createMergedMap(
            originalMap: Map<String, String>,
            responseMap: Map<String, List<String>>
        ): HashMap<String, String> {
            val mergedMap = HashMap(originalMap)
            for ((key, value) in responseMap) {
                if (key == "fx_r") continue
                mergedMap[key] = value.joinToString("-")
            }
            return mergedMap
        }

        /**
         * Orders the layouts with the one matching defaultViewType first, or TWO_BY_TWO if none
         * matches. The rest follow in declaration order.
         */
        internal fun setGridModes() {
            val list = mutableListOf<GridLayoutType>()
            val activeGridType = GridLayoutType.entries.firstOrNull { it.key == currentState.defaultViewType }
                ?: GridLayoutType.TWO_BY_TWO
            list.add(activeGridType)
            val rest = GridLayoutType.entries.filter { it != activeGridType }
            list.addAll(rest)

            // ONE_BY_FOUR is dropped only when dfo is exactly false. A null dfo keeps it.
            if (currentState.dfo == false) {
                list.remove(GridLayoutType.ONE_BY_FOUR)
            }

            // Keeps the earlier selection if it is still in the new list. Otherwise it resets to
            // the first layout.
            val newSelected = when {
                currentState.selectedGridLayoutType != null &&
                        list.contains(currentState.selectedGridLayoutType!!) ->
                    currentState.selectedGridLayoutType!!
                else -> activeGridType
            }

            setState {
                copy(
                    gridLayoutTypes = list,
                    selectedGridLayoutType = newSelected
                )
            }
        }

        /**
         * Passes the item fields unchanged to amplitudeService, then sends a product click through
         * trackingHelper inside launch. itemIndex is used as the click position.
         */
        private fun sendProductSelectEvent(
            screenName: String,
            screenClass: String,
            itemId: String,
            itemName: String,
            itemBrand: String,
            itemIndex: String,
            itemCategory: String,
            itemCategory2: String,
            itemCategory3: String,
            itemVariant: String,
            itemPrice: Double,
            itemListId: String,
            itemListName: String,
            currency: String,
            referrerItemListName: String = ""
        ) {
            amplitudeService.sendSelectItemEvent(
                screenName =  screenName,
                screenClass = screenClass,
                itemId1 = itemId,
                itemName1 = itemName,
                itemBrand1 = itemBrand,
                itemIndex1 = itemIndex,
                itemCategory1 = itemCategory,
                itemCategory2 = itemCategory2,
                itemCategory3 = itemCategory3,
                itemVariant1 = itemVariant,
                itemPrice1 = itemPrice,
                itemListId = itemListId,
                itemListName = itemListName,
                currency = currency,
                referrerItemListName = referrerItemListName,
            )
            launch({
               trackingHelper.sendProductClickEvent(
                   productName = itemName,
                   productId = itemId,
                   position = itemIndex,
                   listName = itemListName
               )
            })
        }
        /**
         * Moves to the next layout and wraps at the end. With three layouts and index 2, the next
         * index is (2+1)%3=0. If the selection is not in the list, indexOf gives -1 and the cycle
         * restarts at index 0.
         */
        private fun changeGridMode() {
            val currentIndex = currentState.gridLayoutTypes.indexOf(currentState.selectedGridLayoutType)
            val nextIndex = (currentIndex + 1) % currentState.gridLayoutTypes.size
            val nextMode = currentState.gridLayoutTypes[nextIndex]
            val viewType = when (nextMode) {
                GridLayoutType.ONE_BY_FOUR -> "1+4"
                GridLayoutType.TWO_BY_TWO -> "4+4"
                GridLayoutType.SINGLE -> "1+1"
            }

            val currentSortSelected = currentState.sortList.firstOrNull { it.checked == true }

            // The "fx_gnd" filter value is sent as categoryID. screenNameText is sent as
            // categoryName.
            val categoryName = currentState.initialCategoryFilter["fx_gnd"] ?: ""

            // Name of the first Kotlin source file on the call stack
            val className = Thread.currentThread()
                .stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") == true }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"

            Timber.d("ClassNameLog:: className: $className")

            amplitudeService.sendListingViewChangeEvent(
                screenName = "Listing Screen",
                screenClass = className,
                viewType = viewType,
                filterSelect = currentSortSelected?.name ?: "",
                itemListName = currentState.screenNameText,
                gender = categoryName
            )

            // State changes only after the event is sent. The event already carries the new
            // layout's viewType.
            setState { copy(selectedGridLayoutType = nextMode) }
        }

        /**
         * Flips isGridMode without changing selectedGridLayoutType.
         */
        private fun toggleGridMode() {
            setState { copy(isGridMode = !isGridMode) }
        }
    

    /*
     * Runs the product list screen. Every UI intent arrives as a ProductListEvent in onTriggerEvent.
     * Depending on the event, it updates ProductListState through setState and copy, calls another
     * handler of the same class, writes to the settings or basket preferences, or passes tracking data
     * to the analytics services. Events meant for the UI go back out through setEvent. The public page
     * cursor currentPage is reset to 1 by LoadData just before page data is requested. Quick add to
     * basket runs in order: the click stores the offset and fetches the detail, then success or close
     * later set the dialog state.
     */
/**
 * Takes storage, analytics services and list context through the constructor. currentPage is a var
 * so the event handling can rewind it. categoryKey may be null or empty, and the LoadData branch
 * then falls back to an empty selected category.
 */
    /**
     * Single entry point for screen events. Each branch handles one event type, and any type
     * without its own branch reaches the final else, which re-emits it to the UI unchanged.
     */
    override fun onTriggerEvent(event: ProductListEvent) {
        when (event) {
            is ProductListEvent.NavigateNext -> {
                // Re-emits a new NavigateNext carrying only the navigation value, so the UI
                // receives the navigation request through the event channel.
                setEvent(ProductListEvent.NavigateNext(navigation = event.navigation))
            }

            is ProductListEvent.GetMoreData -> {
                // Asks for page data using whatever currentPage holds at that moment. Unlike
                // LoadData, it does not reset the cursor.
                loadPageData()
            }

            is ProductListEvent.OpenSortPopup -> {
                openSortPopup(isSort = event.isSort)
            }

            is ProductListEvent.SortingChanged -> {
                sortingChanged(sort = event.sort)
            }

            is ProductListEvent.ChangeComingSoonSheetState -> {
                changeComingSoonSheetState()
            }

            is ProductListEvent.ToggleGridMode -> {
                toggleGridMode()
            }

            is ProductListEvent.ChangeGridMode -> {
                changeGridMode()
            }

            is ProductListEvent.FilterStarted -> {
                filterStarted()
            }

            is ProductListEvent.FilterApplied -> {
                filterApplied()
            }

            is ProductListEvent.SelectedSubFilters -> {
                // Passes the toggled sub category and whether it was checked.
                selectedSubFilters(event.subCategory, event.isChecked)
            }

            is ProductListEvent.ApplySubFilters -> {
                // Passes the chosen sub categories together with the typed minimum and maximum and
                // the selected price option in one call.
                applySubFilters(
                    listForFilter = event.data,
                    typedMinPrice = event.typedMin,
                    typedMaxPrice = event.typedMax,
                    urlFilter = event.selectedPriceFilter
                )
            }

            is ProductListEvent.QuickFilterSelected -> {
                applySelectedQuickFilter(event.category)
            }

            is ProductListEvent.ClearSubFilter -> {
                clearSubFilter()
            }

            is ProductListEvent.OpenColorVariantSheet -> {
                openColorVariantSheet(
                    isColorVariant = event.isColorVariant,
                    selectedProductColorVariants = event.selectedProductColorVariants.orEmpty()
                )
            }

            is ProductListEvent.OnQuickAddToBasketClick -> {
                // The offset is written to state before the detail fetch starts, so it is already
                // present in state when the fetch result comes back.
                setState {
                    copy(
                        offset = event.offset
                    )
                }

                fetchProductDetailQuick(productId = event.productId)
            }

            is ProductListEvent.CloseQuickAddToBasketSheet -> {
                // Closing the sheet clears the chosen colour and the fetched detail along with
                // hiding the dialog, so the next quick add does not start from the previous
                // product's data.
                setState {
                    copy(
                        sortDialogState = ProductDialogStateEnum.NONE,
                        selectedQuickToBasketId = null,
                        argumentForQuickAdd = null
                    )
                }
            }

            is ProductListEvent.LoadData -> {
                // The safe call makes a null map count the same as an empty one, so only a map
                // with entries takes this branch.
                if (event.initialFilters?.isNotEmpty() == true) {
                    // Raw and applied filters both start as the incoming map, and any quick filter
                    // selection is dropped so it cannot mix with the initial filters.
                    setState {
                        copy(
                            rawAppliedCategoryFilter = event.initialFilters ?: hashMapOf(),
                            appliedCategoryFilter = event.initialFilters ?: hashMapOf(),
                            isQuickFilterSelected = false,
                            selectedQuickFilter = emptyList()
                        )
                    }
                } else {
                    // Revert the applied filter to the initial category filter
                    val saveTempFilters = HashMap<String, String>(currentState.initialCategoryFilter)
                    // For example, categoryKey ["a", "b"] selects "a", while a null or empty array
                    // selects "".
                    setState {
                        copy(
                            selectedCategoryFilter = categoryKey?.firstOrNull() ?: "",
                            appliedCategoryFilter = saveTempFilters
                        )
                    }
                }

                // Runs on both branches, so every reload starts with the colour filter flag off.
                setState {
                    copy(
                        isColorFilter = false
                    )
                }

                // Rewinds paging before the load, so a reload always fetches page 1 rather than
                // continuing from the last page reached.
                currentPage = 1
                loadPageData()
            }

            is ProductListEvent.UserTypedMin -> onUserTypedMin(event.minValue)

            is ProductListEvent.UserTypedMax -> onUserTypedMax(event.maxValue)

            is ProductListEvent.PriceOptionSelected -> onPriceOptionSelected(event.index)

            is ProductListEvent.ClearPriceFilter -> onClearPriceFilter()

            is ProductListEvent.OpenFilterSheet -> openFilterSheet()

            is ProductListEvent.OpenSubFilter -> openSubFilter(
                categoryId = event.categoryId,
                clickIndex = event.clickIndex
            )

            is ProductListEvent.CloseFilterSheet -> closeFilterSheet()

            is ProductListEvent.BackToFilterScreen -> backToFilterScreen()

            is ProductListEvent.AddFavoriteClicked -> {
                // Each favourite event passes its product banner to the matching add or remove
                // handler, with separate handlers for coming soon items.
                addFavorite(event.productBanner)
            }

            is ProductListEvent.AddFavoriteComingSoonClicked -> {
                addFavoriteComingSoonItem(item = event.productBanner)
            }

            is ProductListEvent.RemoveFavoriteClicked -> {
                removeFavorite(event.productBanner)
            }

            is ProductListEvent.RemoveFavoriteComingSoonClicked -> {
                removeFavoriteComingSoonItem(event.productBanner)
            }

            is ProductListEvent.ShowSuccessQuickAddToBasket -> {
                // Increase basket item count by 1 for successful quick add
                val currentCount = basketSharedPref.basketItemCount
                // The count is nullable. A stored 3 becomes 4, while a null count stays null
                // because the safe call skips the addition.
                basketSharedPref.basketItemCount = currentCount?.plus(1)

                // Success shows the confirmation dialog with the event's message, and the same
                // event is then forwarded to the UI.
                setState {
                    copy(
                        sortDialogState = ProductDialogStateEnum.QUICK_ADD_TO_BASKET_SUCCESS,
                        successMessage = event.message
                    )
                }
                // Also forward event to UI
                setEvent(event)
            }

            is ProductListEvent.FavoriteStatusUpdated -> {
                // Updates the favourite flag of the list item at the given variant index.
                updateFavoriteStatusInList(event.productVariantIndex, event.isFavorite)
            }

            is ProductListEvent.CheckFavorites -> {
                checkFavorites()
            }

            is ProductListEvent.DisableFirstTimeAnimation -> {
                // The persisted flag and the state flag are both cleared, so the animation is off
                // on this screen and stays off on later visits.
                settingSharedPref.firstTimeProductListAnimation = false
                setState {
                    copy(isFirstTimeAnimation = false)
                }
            }

            is ProductListEvent.ClearFilters -> {
                clearFilters()
            }

            is ProductListEvent.SetPriceError -> {
                setState {
                    // Shows or hides the price error popup directly from the event flag.
                    copy(hasPriceError = event.isError)
                }
            }

            // Firebase Analytics
            is ProductListEvent.SendViewItemListEvent -> {
                // Sends the same two-item view payload to both this service and the next. The
                // referrer list name is read from state and becomes "" when it is null.
                firebaseService.sendViewItemListEvent(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                    itemId1 = event.itemId1,
                    itemName1 = event.itemName1,
                    itemBrand1 = event.itemBrand1,
                    itemIndex1 = event.itemIndex1,
                    itemCategory1_1 = event.itemCategory1_1,
                    itemCategory2_1 = event.itemCategory2_1,
                    itemCategory3_1 = event.itemCategory3_1,
                    itemVariant1 = event.itemVariant1,
                    itemPrice1 = event.itemPrice1,
                    itemListName = event.itemListName,
                    itemId2 = event.itemId2,
                    itemName2 = event.itemName2,
                    itemBrand2 = event.itemBrand2,
                    itemIndex2 = event.itemIndex2,
                    itemCategory1_2 = event.itemCategory1_2,
                    itemCategory2_2 = event.itemCategory2_2,
                    itemCategory3_2 = event.itemCategory3_2,
                    itemVariant2 = event.itemVariant2,
                    itemPrice2 = event.itemPrice2,
                    itemListId = event.itemListId,
                    currency = event.currency,
                    listOfItemCount = event.listOfItemCount,
                    referrerItemListName = currentState.referrerItemListName ?: ""
                )

                // Amplitude Analytics
                amplitudeService.sendViewItemListEvent(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                    itemId1 = event.itemId1,
                    itemName1 = event.itemName1,
                    itemBrand1 = event.itemBrand1,
                    itemIndex1 = event.itemIndex1,
                    itemCategory1_1 = event.itemCategory1_1,
                    itemCategory2_1 = event.itemCategory2_1,
                    itemCategory3_1 = event.itemCategory3_1,
                    itemVariant1 = event.itemVariant1,
                    itemPrice1 = event.itemPrice1,
                    itemListName = event.itemListName,
                    itemId2 = event.itemId2,
                    itemName2 = event.itemName2,
                    itemBrand2 = event.itemBrand2,
                    itemIndex2 = event.itemIndex2,
                    itemCategory1_2 = event.itemCategory1_2,
                    itemCategory2_2 = event.itemCategory2_2,
                    itemCategory3_2 = event.itemCategory3_2,
                    itemVariant2 = event.itemVariant2,
                    itemPrice2 = event.itemPrice2,
                    itemListId = event.itemListId,
                    currency = event.currency,
                    listOfItemCount = event.listOfItemCount,
                    referrerItemListName = currentState.referrerItemListName ?: ""
                )
            }

            is ProductListEvent.SendSelectItemEvent -> {
                // A single item selection is reported three ways: in full here, as id, price and
                // currency to Kochava, and again through sendProductSelectEvent.
                firebaseService.sendSelectItemEvent(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                    itemId1 = event.itemId1,
                    itemName1 = event.itemName1,
                    itemBrand1 = event.itemBrand1,
                    itemIndex1 = event.itemIndex1,
                    itemCategory1 = event.itemCategory1,
                    itemCategory2 = event.itemCategory2,
                    itemCategory3 = event.itemCategory3,
                    itemVariant1 = event.itemVariant1,
                    itemPrice1 = event.itemPrice1,
                    itemListId = event.itemListId,
                    itemListName = event.itemListName,
                    currency = event.currency,
                    referrerItemListName = currentState.referrerItemListName ?: ""
                )

                kochavaService.sendSelectItemEvent(
                    productId = event.itemId1,
                    productPrice = event.itemPrice1,
                    currency = event.currency
                )

                // Maps the single selected item onto the first-item parameters of
                // sendProductSelectEvent.
                sendProductSelectEvent(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                    itemId = event.itemId1,
                    itemName = event.itemName1,
                    itemBrand = event.itemBrand1,
                    itemIndex = event.itemIndex1,
                    itemCategory = event.itemCategory1,
                    itemCategory2 = event.itemCategory2,
                    itemCategory3 = event.itemCategory3,
                    itemVariant = event.itemVariant1,
                    itemPrice = event.itemPrice1,
                    itemListId = event.itemListId,
                    itemListName = event.itemListName,
                    currency = event.currency,
                    referrerItemListName = currentState.referrerItemListName ?: ""
                )
            }

            is ProductListEvent.SendGoToCartClick -> {
                // Each of these tracking branches sends only the screen name and class it
                // receives.
                firebaseService.sendGoToCartClick(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                )
            }

            is ProductListEvent.SendScreenEvent -> {
                firebaseService.sendScreenEvent(event.screenName, event.screenClass)
            }

            is ProductListEvent.SendUserSortingEvent -> {
                // Passes each sort option flag from the event as it stands.
                firebaseService.sendUserSortingEvent(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                    newArrivals = event.newArrivals,
                    priceHighToLow = event.priceHighToLow,
                    priceLowToHigh = event.priceLowToHigh,
                    recommend = event.recommend,
                    mostPopular = event.mostPopular,
                    mostReviewed = event.mostReviewed,
                    bestSeller = event.bestSeller
                )
            }

            is ProductListEvent.SendProductListViewEvent -> {
                // Takes no arguments, so every product list view event produces the same call.
                adjustService.sendProductListViewEvent()
            }

            is ProductListEvent.SearchProductDetail -> {
                // Launched in viewModelScope, so onTriggerEvent returns before the search finishes
                // and the search is cancelled when the ViewModel is cleared.
                viewModelScope.launch {
                    wawLabsService.searchProductDetail(
                        productLongCode = event.productLongCode.orEmpty(),
                        keyword = event.keyword.orEmpty(),
                    )
                }
            }

            is ProductListEvent.StopPerformanceMonitoring -> {
                // Handled in the same place as the other events, so the UI only needs to send this
                // event.
                stopPerformanceMonitoring()
            }

            is ProductListEvent.SetReferrerItemListName -> {
                // Stores the value that the analytics branches above read as the referrer list
                // name.
                setState {
                    copy(referrerItemListName = event.value)
                }
            }

            else -> setEvent(event)
        }
    }

    /*
     * Sends screen-view events and catalog page-load traces through FirebaseService; the view model
     * keeps no state of its own.
     */
    fun sendScreenEvent(
        screenName: String,
        screenClass: String,
    ) {
        // Both arguments are passed on unchanged, in the same order.
        firebaseService.sendScreenEvent(
            screenName,
            screenClass
        )
    }

    // Starts the performance trace for the native catalog page load.
    private fun createPerformanceMonitoring() {
        firebaseService.createTrace("native_catalog_page_load")
    }

    private fun stopPerformanceMonitoring() {
        // Takes no trace name, so it pairs with the trace started in createPerformanceMonitoring.
        firebaseService.stopTrace()
    }

    /*
     * Loads one page of catalog search results and folds it into the product list view model's state.
     * Filters are put in a fixed order and sent with the page size, current page and checked sort. The
     * response becomes a UI model whose items are marked for favorites and badges, and the category
     * detail list is chosen by navigation source and language. One setState call writes everything.
     * currentPage then moves forward, so each call must finish before the next one, which the
     * isLoading guard enforces.
     */

    internal suspend fun loadPageDataPage(filters: HashMap<String, String>?) {

        // Skip while a request is running or once every product has been loaded.
        if (currentState.isLoading || (currentState.productList.size >= currentState.totalProductCount && currentState.totalProductCount != 0)) {
            return
        }

        // Only the first page shows the full-screen and more-loading flags, and it splits the culture
        // code on "-", so "en-US" becomes ["en", "US"].
        if (currentPage == 1) {
            setState {
                copy(
                    isFirstInitialLoading = true,
                    isLoading = true,
                    languageAndCountry = settingSharedPref.cultureModel?.languageCulture?.split("-")
                )
            }
        }

        // toMap keeps the sorted order, so the same filters always give the same parameter order in
        // the request.
        val filtersClean = (filters ?: currentState.categoryKeyAndValue)
            .toList()
            .sortedWith(FilterKeyComparator<Pair<String, String>>())
            .toMap()

        val response = commonProductRepository.getSearchCatalog(
            filter = LinkedHashMap(filtersClean),
            pageSize = pageSize,
            pageIndex = currentPage,
            sortOrder = currentState.sortList.firstOrNull { it.checked == true }?.value,
            upperCase = true
        )

        val uiModel: ProductData? = response.data?.toUiModel(
            baseImageUrl = productImageUrl,
            singleLayoutBaseImageUrl = singleProductImageUrl,
            colorHtmlCodePicturePath = colorHtmlCodePicturePath.orEmpty()
        )

        val categoryFilterDetail = uiModel?.category?.firstOrNull { it.filter == "fx_c3" }?.detail.orEmpty()
        val bannerList = uiModel?.banners.orEmpty()
        // Page 1 replaces the list, and later pages append their items to the products already shown.
        val baseList = if (currentPage == 1) bannerList else currentState.productList + bannerList

        // Favorite state is applied again to the whole merged list, not only to the new page.
        val mapByFavorites = updateFavoriteStates(baseList)
        val favorite = updateFavoriteStates(uiModel?.comingSoonModuleModel?.banners.orEmpty())

        val model = mapByFavorites.map {
            it.copy(
                newProductBadgeUrl = productListNewBadgeEnabled(it),
                newProductBadgeText = if (isNewBannerTextEnabled) it.newProductBadgeText else ""
            )
        }

        // The navigation path always builds from the "fx_c3" details with an added all-category item.
        // Otherwise the "fx_c1" details are used when present, and the same fallback is used when they
        // are missing. Arabic gets its own comparators.
        val detailNav = when {
            isComeFromNavigation -> addAllCategoryItem(categoryFilterDetail)
                .sortedWith(NavigationCategoryDisplayOrderComparator<ProductCategoryDetail>())

            else -> {
                val fxDetail = uiModel?.category?.firstOrNull { it.filter == "fx_c1" }?.detail

                when {
                    isArabic -> fxDetail
                        ?.sortedWith(DisplayOrderDescendingTiebreakComparator<ProductCategoryDetail>(ArabicSelectedCategoryFirstComparator<ProductCategoryDetail>()))
                        ?: addAllCategoryItem(categoryFilterDetail)
                            .sortedWith(ArabicFallbackCategoryDisplayOrderComparator<ProductCategoryDetail>())

                    else -> fxDetail
                        ?.sortedWith(DisplayOrderTiebreakComparator<ProductCategoryDetail>(SelectedCategoryFirstComparator<ProductCategoryDetail>()))
                        ?: addAllCategoryItem(categoryFilterDetail)
                            .sortedWith(FallbackCategoryDisplayOrderComparator<ProductCategoryDetail>())
                }
            }
        }

        val count = uiModel?.count.safeGet()
        // With pageSize 24 and a count of 10, isHasAll is true.
        val isHasAll = count < pageSize
        // The count text is built only on page 1, and later pages reuse it.
        val countTextText = if (currentPage == 1) {
            localRemote("catalog.productcount").replace("{0}", count.toString())
        } else currentState.countText

        val setProductList = currentPage == 1 || currentState.productList.isEmpty()
        // On later pages the divider stays visible if any earlier page had shown products.
        val divider = if (currentPage == 1) model.isNotEmpty() else (model.isNotEmpty() || currentState.hasShowProduct == true)

        setState {
            copy(
                isFirstInitialLoading = false,
                isLoading = false,
                showAllProductText = isHasAll,
                countText = countTextText,
                totalProductCount = if (currentPage == 1) (uiModel?.count.safeGet()) else currentState.totalProductCount,
                topBarFilters = detailNav,
                productList = model,
                sortList = currentState.sortList.ifEmpty { uiModel?.sortings.orEmpty() },
                productCategories = uiModel?.category.orEmpty(),
                hasShowProduct = divider,
                priceFilterList = uiModel?.priceFilterList.orEmpty(),
                screenNameText = uiModel?.subCategoryName ?: localRemote("catalog"),
                totalSelectedFilters = uiModel?.totalSelectedFilterCount.safeGet(),
                currencySymbol = ContentManager.regionsSettingModel?.currencySymbol.orEmpty(),
                priceMin = floor(uiModel?.priceMin.safeGet()),
                priceMax = ceil(uiModel?.priceMax.safeGet()),
                subCategoryIndex = uiModel?.subCategoryIndex,
                currencyName = ContentManager.regionsSettingModel?.currencyName.orEmpty(),
                friendlyMessage = if (setProductList) response.friendlyMessage else currentState.friendlyMessage,
                dfo = response.data?.dfo,
                defaultViewType = response.data?.defaultViewType,
                comingSoonModuleModel = if (currentPage == 1) uiModel?.comingSoonModuleModel?.copy(banners = favorite) else currentState.comingSoonModuleModel,
                categoryQuickFiltersEnabled = response.data?.categoryQuickFiltersEnabled.safeGetFalse()
            )
        }

        setGridModes()
        if (currentPage == 1) syncSelectedFxr(uiModel)
        // The page number moves forward only after the state is written, so the next call asks for the
        // following page.
        currentPage++
        nextPageRequested = null
        insiderService.visitListingPage(currentState.screenNameText)
        trackingHelper.sendCatalogScreenViewEvent(name = currentState.screenNameText,initParam = null)
    }
}
