/*
 * Holds the screen state for a paged product list built from search-catalog results. Events arrive
 * through onTriggerEvent. LoadData restarts paging at page one, and GetMoreData appends the next
 * page. Each page is fetched in loadPageData, mapped to UI models, and merged with the rows
 * already shown. Favorite flags on every row are rewritten from the local favorites store, and the
 * price-filter selection is synced from the first page. The paging state is shared by all of these
 * steps: currentPage, nextPageRequested and the state's swipedLastPage decide whether a new
 * request may start. Adding or removing a favorite goes through the favorite repository, fires the
 * analytics services, and then re-marks the list.
 */
package com.zenlelor.product.comingSoonList

import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.calculateScreenProductListWidth
import com.zenlelor.enums.ImageTypeEnum
import com.zenlelor.enums.NetworkErrorTypeEnum
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.ProductData
import com.zenlelor.model.productlist.toFavoriteItemUi
import com.zenlelor.model.productlist.toUiModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.commonproduct.repository.CommonProductRepository
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import javax.inject.Inject

/**
 * Injected dependencies provide the catalog and favorites data, locale and remote-config lookups,
 * four analytics services, and the access token that decides whether a guest may add favorites.
 */
class ComingSoonListViewModel @Inject constructor(
    private val favoriteRepository: IFavoriteRepository,
    private val commonProductRepository: CommonProductRepository,
    val settingSharedPref: ISettingsSharedPref,
    private val remoteConfig: IRemoteConfig,
    private val amplitudeService: AmplitudeService,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
    private val authManager: IAuthenticationSharedPref
) : BaseViewModel<ComingSoonListState, ComingSoonListEvent>() {

    /**
     * Holds the page number of the request now in flight. It is null when idle, and every success,
     * error or navigation path resets it to null.
     */
    private var nextPageRequested: Int? = null
    /**
     * The next page to fetch. It starts at 1, LoadData resets it to 1, and it rises by one only
     * after a page loads successfully.
     */
    private var currentPage = 1
    /**
     * Used both as the request size and as the last-page test: a page returning fewer rows than
     * this ends paging.
     */
    private val pageSize = ContentManager.globalSettings?.searchCatalogAppPageSize ?: 36

    /**
     * The paging filters for GetMoreData and the FreeText search term are read from this map.
     */
    private val filterMapFlow = MutableStateFlow(hashMapOf<String, String>())

    /**
     * The CDN path from global settings is prefixed with "https:" and followed by the
     * screen-dependent list width, giving the default image base passed to the UI mapping.
     */
    private var productImageUrl =
        "https:${ContentManager.globalSettings?.cdnPath}/${calculateScreenProductListWidth()}/"

    /**
     * Passed to the UI mapping as an empty string when global settings have no value.
     */
    private val colorHtmlCodePicturePath: String? =
        ContentManager.globalSettings?.colorHtmlCodePicturePath

    /**
     * The guest-favorite flag is set once per ViewModel and is later checked by addFavorite.
     */
    init {
        setState {
            // When no culture model is stored, the lookup falls back to the "tr-TR" culture.
            copy(
                guestFavoriteDisabled = remoteConfig.guestFavoriteDisabled(
                    settingSharedPref.getCultureModel()?.languageCulture ?: "tr-TR"
                ),
            )
        }
    }

    override fun createInitialState(): ComingSoonListState {
        return ComingSoonListState()
    }

    /**
     * Written as a when expression, so every branch must produce a value. NavigateNext is not
     * handled here; it is re-emitted as a one-off event for the screen to act on.
     */
    override fun onTriggerEvent(event: ComingSoonListEvent) = when (event) {
        is ComingSoonListEvent.LoadData -> {
            // Only a non-empty filter set clears the list and the swipedLastPage flag. Otherwise
            // the old rows stay until page one replaces them.
            if (event.initialFilters?.isNotEmpty() == true){
                setState {
                    copy(
                        swipedLastPage = false,
                        comingSoonProductList = emptyList(),
                        initialCategoryFilter = event.initialFilters,
                        categoryKeyAndValue = event.initialFilters
                    )
                }
            }

            // Because the page counter is back at 1, the next load shows the shimmer, replaces the
            // list instead of appending, recomputes the count text, and syncs the price filter.
            currentPage = 1

            // The initial filters, when given, are passed to the catalog query and kept in
            // filterMapFlow. GetMoreData passes the map held in filterMapFlow instead.
            loadPageData(filters = event.initialFilters?.let { HashMap(it) })
        }

        is ComingSoonListEvent.GetMoreData -> loadPageData(filters = filterMapFlow.value)

        is ComingSoonListEvent.NavigateNext -> setEvent(ComingSoonListEvent.NavigateNext(event.navigation))
        is ComingSoonListEvent.AddFavoriteClicked -> addFavorite(event.productBanner)
        is ComingSoonListEvent.RemoveFavoriteClicked -> removeFavorite(event.productBanner)
        ComingSoonListEvent.ScrollToTop -> TODO()

        is ComingSoonListEvent.SendViewItemListEvent -> amplitudeService.sendViewItemListEvent(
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
            listOfItemCount = event.listOfItemCount
        )

    }

    /**
     * Fetches the page named by currentPage and folds it into the state. The guard below decides
     * whether the request may start at all.
     */
    fun loadPageData(filters: HashMap<String, String>? = null) {
        // Since && binds tighter than ||, this returns when the same page is already requested, or
        // whenever swipedLastPage is true. For example, with nextPageRequested = 2 and currentPage
        // = 2, a second scroll trigger is dropped.
        if (nextPageRequested != null && nextPageRequested == currentPage || currentState.swipedLastPage) return // do not allow overlapping page requests
        // The screen passes its filter with the first page; GetMoreData reads it back from here.
        filters?.let { filterMapFlow.value = it }

        // The page is marked as in flight before launching, so a repeated trigger during the
        // request hits the guard above.
        nextPageRequested = currentPage
        val requestPage = currentPage

        // Any error clears nextPageRequested and sets swipedLastPage to true, then navigates to
        // the network error screen. Later calls then return at the guard until a LoadData with
        // initial filters resets the flag. A navigation request also clears the in-flight mark.
        launch(
            block = {
                if (currentState.isLoading || requestPage != 1 && currentState.comingSoonProductList.size >= currentState.totalProductCount && currentState.totalProductCount != 0) {
                    nextPageRequested = null
                    return@launch
                }
                if (currentPage == 1) setState {
                    copy(
                        isFirstInitialLoading = true,
                        isLoading = true,
                        languageAndCountry = settingSharedPref.getCultureModel()?.languageCulture?.split("-")
                    )
                }
                val response = commonProductRepository.getSearchCatalog(
                    filter = LinkedHashMap(filters.orEmpty()),
                    upperCase = true,
                    pageIndex = currentPage,
                    pageSize = pageSize,
                    sortOrder = currentState.sortList.firstOrNull { it.checked == true }?.value
                )
                if (nextPageRequested != requestPage || currentPage != requestPage) return@launch
                val data: ProductData? = response.data?.toUiModel(
                    baseImageUrl = productImageUrl,
                    colorHtmlCodePicturePath = colorHtmlCodePicturePath.orEmpty()
                )
                val bannersAcquired = data?.banners.orEmpty()

                val products = updateFavoriteStates(
                    productList = if (currentPage != 1) currentState.comingSoonProductList + bannersAcquired
                    else bannersAcquired
                )
                    .map { productBanner ->
                        productBanner.copy(
                            newProductBadgeUrl = if (productBanner.newProductBadgeUrl?.startsWith("https://") == true) productBanner.newProductBadgeUrl else productBanner.newProductBadgeUrl?.getFullImageUrl(
                                imageType = ImageTypeEnum.SVG
                            )
                        )
                    }

                val dataCount = data?.count.safeGet()

                val lastPageFlag = dataCount < pageSize

                val countText = if (currentPage == 1) {
                    // The localized template gets the returned count in place of "{0}". Later
                    // pages keep the text computed for page one.
                    localRemote("catalog.productcount").replace("{0}", dataCount.toString())
                } else {
                    currentState.countText
                }

                val isFirstPageOrEmpty = currentPage == 1 || currentState.comingSoonProductList.isEmpty()

                val showProduct = if (currentPage == 1) products.isNotEmpty()
                else products.isNotEmpty() || currentState.hasShowProduct == true

                setState {
                    // The last-page flag compares the returned count with pageSize: a count of 20
                    // against 36 sets swipedLastPage. totalProductCount is only taken from page
                    // one. Price bounds are rounded outward, so 12.4 becomes 12.0 and 99.1 becomes
                    // 100.0. friendlyMessage is replaced only on page one or when the list was
                    // empty, and hasShowProduct stays true once any later page had rows. After
                    // this update, page one syncs the price filter, then currentPage advances and
                    // nextPageRequested clears.
                    copy(
                        isFirstInitialLoading = false,
                        isLoading = false,
                        swipedLastPage = lastPageFlag,
                        totalProductCount = if (currentPage == 1) data?.count.safeGet() else currentState.totalProductCount,
                        comingSoonProductList = products,
                        productCategories = data?.category.orEmpty(),
                        countText = countText,
                        hasShowProduct = showProduct,
                        priceFilterList = data?.priceFilterList.orEmpty(),
                        screenNameText = data?.subCategoryName ?: localRemote("catalog"),
                        totalSelectedFilters = data?.totalSelectedFilterCount.safeGet(),
                        currencySymbol = ContentManager.regionsSettingModel?.currencySymbol.orEmpty(),
                        priceMin = Math.floor(data?.priceMin.safeGet()),
                        priceMax = Math.ceil(data?.priceMax.safeGet()),
                        subCategoryIndex = data?.subCategoryIndex,
                        currencyName = ContentManager.regionsSettingModel?.currencyName.orEmpty(),
                        friendlyMessage = if (isFirstPageOrEmpty) response.friendlyMessage else currentState.friendlyMessage,
                        dfo = response.data?.dfo
                    )
                }

                if (currentPage == 1) syncSelectedFxr(data)

                currentPage += 1
                nextPageRequested = null

                val searchText = filterMapFlow.value["FreeText"]
                if (searchText.isNullOrBlank().not()) {

                    // Search analytics fire only when the filter map holds a non-blank FreeText
                    // value, and they repeat for every page that loads.
                    insiderService.tagSearchForProductEvent(searchText)

                    firebaseService.sendScreenEvent("Search Screen", resolveClassName())

                    // The caller's file name, found from the stack, is sent twice in this call.
                    firebaseService.sendSearchResultsEvent(
                        "list_id",
                        "Listing Screen",
                        searchText,
                        "Listing Screen",
                        resolveClassName(),
                        "search"
                    )
                }
            },
            onError = {
                nextPageRequested = null
                setState { copy(isFirstInitialLoading = true, isLoading = false, swipedLastPage = true) }
                onTriggerEvent(
                    ComingSoonListEvent.NavigateNext(
                        NavSources.NavNetworkErrorScreen(
                            NetworkErrorTypeEnum.NETWORK_404.ordinal
                        )
                    )
                )
            },
            onErrorScreen = {
                nextPageRequested = null
                setEvent(ComingSoonListEvent.NavigateNext(it))
            }
        )
    }

    // The first Kotlin source file on the call stack names the calling screen class.
    private fun resolveClassName(): String {
        // Walks the current thread's stack from the top and picks the first frame whose file name
        // ends in ".kt"; null if no such frame exists.
        val element = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") ?: false }
        // A frame with a null file name cannot match the filter above, so "Unknown" covers the
        // case where no frame matched.
        val className = element?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        return className
    }

    /**
     * Rewrites every row's isFavorite from the local favorites store. Rows that are no longer
     * stored are switched off, not just new favorites switched on.
     */
    private fun updateFavoriteStates(productList: List<ProductBanner>): List<ProductBanner> {
        // Membership is checked against productVariantIndex, so two rows with the same variant
        // index always share one flag.
        val favoriteIds: Set<String> = favoriteRepository.getLocalFavoriteVariantIndexes()
        return productList.map { product ->
            product.copy(isFavorite = product.productVariantIndex in favoriteIds)
        }
    }

    /**
     * Derives the price range and list index for the price filter UI from the "fx_r" category of a
     * first-page response.
     */
    private fun syncSelectedFxr(
        data: ProductData?,
    ) {
        // With no response or no "fx_r" filter, the previous selection is left untouched.
        if (data == null) return

        val fxrFilter =
            data.category?.find { it.filter == "fx_r" } ?: return

        // The name of the first selected detail is treated as the applied price label.
        val selected = fxrFilter.detail.find { it.isSelected }
        val appliedLabel = selected?.name

        // With no applied label, the full price range of the response becomes the selection, and
        // the index -1 means no preset range.
        if (appliedLabel.isNullOrBlank()) {

            val min = data.priceMin
            val max = data.priceMax
            if (min != null && max != null) {
                // floor and ceil widen the range to whole numbers, so 12.4 to 99.1 becomes "12" to
                // "100".
                val minEdit = kotlin.math.floor(min).toInt().toString()
                val maxEdit = kotlin.math.ceil(max).toInt().toString()
                setState {
                    copy(
                        typedMinInput = minEdit,
                        typedMaxInput = maxEdit,
                        selectedPriceIndex = -1
                    )
                }
            } else {
                setState { copy(typedMinInput = "", typedMaxInput = "", selectedPriceIndex = -1) }
            }
            return
        }

        val list = data.priceFilterList.orEmpty()
        // Each preset is rebuilt as "min-max", with a missing min read as "0" and a missing max
        // left empty. So a preset with min "100" and no max matches the label "100-", and a preset
        // with no min and max "250" matches "0-250".
        val idx = list.indexOfFirst { "${it.minPrice ?: "0"}-${it.maxPrice ?: ""}" == appliedLabel }

        if (idx >= 0) {
            // idx is already known to be in range here, so getOrNull always returns the matched
            // preset.
            val item = list.getOrNull(idx)
            setState {
                copy(
                    typedMinInput = item?.minPrice.orEmpty(),
                    typedMaxInput = item?.maxPrice.orEmpty(),
                    selectedPriceIndex = idx
                )
            }
        } else {
            // A label that matches no preset falls back to the same full-range selection as the
            // no-label case.
            val min = data.priceMin
            val max = data.priceMax
            if (min != null && max != null) {
                val minEdit = kotlin.math.floor(min).toInt().toString()
                val maxEdit = kotlin.math.ceil(max).toInt().toString()
                setState {
                    copy(
                        typedMinInput = minEdit,
                        typedMaxInput = maxEdit,
                        selectedPriceIndex = -1
                    )
                }
            } else {
                setState { copy(typedMinInput = "", typedMaxInput = "", selectedPriceIndex = -1) }
            }
        }
    }

    /**
     * Adds a favorite in the repository, sends the add-to-wishlist analytics from the callback,
     * and refreshes the row flags when the launch finishes.
     */
    private fun addFavorite(item: ProductBanner) {
        // Guests are blocked only when the remote flag disables guest favorites and no access
        // token is stored. They are sent to a full-screen login and register screen instead.
        if (currentState.guestFavoriteDisabled && authManager.getAccessToken().isNullOrEmpty()) {
            val loginScreen = NavSources.NavLoginRegisterScreen(0)
            loginScreen.isFullScreen(true)
            onTriggerEvent(ComingSoonListEvent.NavigateNext(loginScreen))
            return
        }
        // Prices on the favorite item are formatted with the region currency through the given
        // lambda.
        val favoriteItemUi = item.toFavoriteItemUi { value ->
            value.getPriceWithCurrency()
        }
        // A variant index that is not numeric is passed as null. The trailing lambda given to the
        // repository sends the Firebase, Adjust, Insider and Amplitude events.
        launch(block = {
            favoriteRepository.addFavorite(
                "363C076D-40AF-4D2E-95B6-01AE2684456C",
                false,
                null,
                null,
                item.productVariantIndex.toIntOrNull(),
                favoriteItemUi
            ) {

                // The final price takes a missing discounted price as 0.0, and a null result from
                // the calculator is reported as 0.0.
                val price = FinalPriceCalculator.finalPrice(
                    favoriteItemUi.productPrice,
                    favoriteItemUi.productVariantDiscountedPrice ?: 0.0,
                    favoriteItemUi.productVariantCampaignDiscountedPrice
                ) ?: 0.0

                // The frame lookup runs again for Amplitude further down, so both values come from
                // the same kind of stack walk.
                val className = resolveClassName()
                /*Firebase*/
                firebaseService.sendProductAddToFavorite(
                    screenName = "Listing Screen",
                    screenClass = className,
                    itemId = favoriteItemUi.productLongCode.orEmpty(),
                    itemName = favoriteItemUi.productName.orEmpty(),
                    itemBrand = favoriteItemUi.brandName.orEmpty(),
                    itemCategory1 = favoriteItemUi.categoryLevel1.orEmpty(),
                    itemCategory2 = favoriteItemUi.categoryLevel2.orEmpty(),
                    itemCategory3 = favoriteItemUi.categoryLevel3.orEmpty(),
                    itemVariant = favoriteItemUi.colorName.orEmpty(),
                    itemPrice = price,
                    itemListName = "Listing Screen",
                    itemListId = "list_id",
                    currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()

                )

                /*Adjust*/
                adjustService.sendAddToWishListEvent(
                    productId = favoriteItemUi.productLongCode.orEmpty(),
                    yandexProductId = favoriteItemUi.productLongCode.orEmpty(),
                    productPrice = price.toString(),
                    currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                )

                /*Insider*/
                insiderService.tagItemAddedToWishlist(
                    productLongCode = favoriteItemUi.productLongCode.orEmpty(),
                    productName = favoriteItemUi.productName.orEmpty(),
                    breadCrumb = favoriteItemUi.breadCrumb.orEmpty(),
                    imageUrl = favoriteItemUi.productPictureUrl.orEmpty(),
                    finalPrice = price,
                    currencyName = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                )

                /*Amplitude*/
                val amplitudeClassName = resolveClassName()
                amplitudeService.sendAddToWishlistEvent(
                    screenName = "Listing Screen",
                    screenClass = amplitudeClassName,
                    itemId = favoriteItemUi.productLongCode.orEmpty(),
                    itemName = favoriteItemUi.productName.orEmpty(),
                    itemBrand = favoriteItemUi.brandName.orEmpty(),
                    itemCategory1 = favoriteItemUi.categoryLevel1.orEmpty(),
                    itemCategory2 = favoriteItemUi.categoryLevel2.orEmpty(),
                    itemCategory3 = favoriteItemUi.categoryLevel3.orEmpty(),
                    itemVariant = favoriteItemUi.colorName.orEmpty(),
                    itemPrice = price,
                    currency = ContentManager.regionsSettingModel?.currencyName.orEmpty(),
                )
            }
        }, onErrorScreen = { setEvent(ComingSoonListEvent.NavigateNext(it)) }, onCompleted = {
            val updatedList = updateFavoriteStates(productList = currentState.comingSoonProductList)
            setState {
                // The flags are rebuilt from the local favorites in onFinish, so the list is
                // re-marked whatever the outcome of the block.
                copy(
                    comingSoonProductList = updatedList
                )
            }
        })
    }

    /**
     * Removes a favorite found through the local store by variant index. Analytics are sent from
     * the repository callback, and the list flags are refreshed only when the call reports
     * success.
     */
    private fun removeFavorite(item: ProductBanner) {
        val productVariantIndex = item.productVariantIndex
        // If no local favorite has this variant index, the launch ends without a request or a
        // state change.
        launch(block = {
            val favoriteItem = favoriteRepository.getLocalFavoriteItemByVariantIndex(productVariantIndex)
                ?: return@launch

            val id = favoriteItem.favoriteId.orEmpty()
            
            val success = favoriteRepository.removeFavorite(id, productVariantIndex) {
                /*Amplitude*/
                val finalPrice = FinalPriceCalculator.finalPrice(
                    favoriteItem.productPrice,
                    favoriteItem.productVariantDiscountedPrice ?: 0.0,
                    favoriteItem.productVariantCampaignDiscountedPrice
                ) ?: 0.0

                val className = resolveClassName()
                
                // The currency sent with the event comes from the screen state, which loadPageData
                // filled from the region settings.
                amplitudeService.sendRemoveFromWishlistEvent(
                    screenName = "Listing Screen",
                    screenClass = className,
                    itemId = favoriteItem.productLongCode.orEmpty(),
                    itemName = favoriteItem.productName.orEmpty(),
                    itemBrand = favoriteItem.brandName.orEmpty(),
                    itemCategory1 = favoriteItem.categoryLevel1.orEmpty(),
                    itemCategory2 = favoriteItem.categoryLevel2.orEmpty(),
                    itemCategory3 = favoriteItem.categoryLevel3.orEmpty(),
                    itemVariant = favoriteItem.colorName.orEmpty(),
                    itemPrice = finalPrice,
                    currency = currentState.currencyName.orEmpty(),
                )
                
                /*Insider*/
                insiderService.tagItemRemovedFromWishlistEvent(
                    productID = favoriteItem.productLongCode.orEmpty(),
                    productName = favoriteItem.productName.orEmpty(),
                    taxonomy = favoriteItem.breadCrumb.takeUnless { it.isNullOrBlank() }
                        ?.split("/")?.toTypedArray() ?: arrayOf(""),
                    imageUrl = favoriteItem.productPictureUrl.orEmpty(),
                    price = favoriteItem.priceText.orEmpty(),
                    currency = currentState.currencyName.orEmpty(),
                )
            }
            
            if (success) {
                // Only a successful removal re-reads the local favorites. For example, after the
                // store drops a variant index, that row's isFavorite turns false.
                val updatedList = updateFavoriteStates(productList = currentState.comingSoonProductList)
                setState {
                    copy(
                        comingSoonProductList = updatedList
                    )
                }
            }
        }, onErrorScreen = { setEvent(ComingSoonListEvent.NavigateNext(it)) })
    }
}
