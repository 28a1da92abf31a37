/*
 * Drives the favorites screen. It loads the user's saved products one page at a time, filters them
 * locally by name, removes entries and opens a quick add-to-basket dialog. It also forwards
 * analytics events to several tracking services. Screen input arrives as FavoriteViewEvent values
 * through onTriggerEvent, which either changes state or runs a coroutine through the base class's
 * launch; events it does not handle go back out through setEvent. The state holds two lists, and
 * they must stay in step: fullFavoritesList is everything loaded so far, and favoritesList is what
 * is shown, which may be the search-filtered subset.
 */
package com.zenlelor.checkout.favorite

import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.calculateScreenProductListWidth
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.toUiModel
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * Every dependency is injected. Only settingSharedPref is public; the rest are reached only
 * through the event handlers below.
 */
class FavoriteViewModel @Inject constructor(
    private val favoriteRepository: IFavoriteRepository,
    val settingSharedPref: ISettingsSharedPref,
    private val commonProductRepository: ICommonProductRepository,
    private val authSharedPref: IAuthenticationSharedPref,
    private val basketSharedPref: IBasketSharedPref,
    private val amplitudeService: AmplitudeService,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
    private val trackingHelper: TrackingHelper,
    private val kochavaService: KochavaService
) : BaseViewModel<FavoriteViewState, FavoriteViewEvent>() {

    companion object {
        /**
         * Sent unchanged as productListType on every signed-in favorites request.
         */
        const val NETWORK_PRODUCT_LIST_TYPE = "363C076D-40AF-4D2E-95B6-01AE2684456C"
    }

    /**
     * Holds the pending debounced search filter. Each new query cancels it, so only the latest
     * query's filter ever writes favoritesList.
     */
    private var searchJob: Job? = null

    /**
     * Built once, when the view model is constructed, from the global settings' cdnPath and
     * calculateScreenProductListWidth(). Both favorites loaders pass it to the repository so item
     * images get that width segment.
     */
    private val productImageUrl =
        "https:${ContentManager.globalSettings?.cdnPath}/${calculateScreenProductListWidth()}/"
    /**
     * Uses the same CDN path with a fixed 150 segment. It is used only when mapping the quick
     * add-to-basket product detail.
     */
    private val quickAddToBasketImageUrl = "https:${ContentManager.globalSettings?.cdnPath}/150/"

    /**
     * Copies the user name, access token, culture flags and currency into state once, at
     * construction, so they do not follow later changes in the shared preferences.
     */
    init {
        setState {
            copy(
                name = authSharedPref.getAuthModel()?.name ?: "",
                isLocationTurkey = settingSharedPref.getCultureModel()?.isTurkey.safeGetFalse(),
                token = authSharedPref.getAuthModel()?.accessToken ?: "",
                currencyName = ContentManager.regionsSettingModel?.currencyName,
                cultureModel = settingSharedPref.getCultureModel(),
                isMorocco = settingSharedPref.getCultureModel()?.isMorocco.safeGetFalse(),
            )
        }
    }

    override fun createInitialState(): FavoriteViewState = FavoriteViewState()

    /**
     * Each case either updates state, starts repository work or sends analytics. The branch order
     * matters only because the final else catches every event type not listed.
     */
    override fun onTriggerEvent(event: FavoriteViewEvent) {
        when (event) {
            is FavoriteViewEvent.LoadFavorites -> {
                // isInitial picks between loading the first page again and adding the next page.
                loadCustomerFavorites(event.isInitial)
            }
            is FavoriteViewEvent.RefreshFavorites -> {
                // Only sets isRefreshing to false; no data is reloaded here.
                refreshFavorites(false)
            }
            is FavoriteViewEvent.LoadMoreFavorites -> {
                loadMoreFavorites()
            }
            is FavoriteViewEvent.RemoveFavoriteClicked -> {
                removeFavorite(event.itemId, event.itemVariantId)
            }
            is FavoriteViewEvent.ShowRemoveFavoriteDialog -> {
                setState { copy(dialogState = FavouriteDialogState.RemoveFavorite(event.item)) }
            }
            is FavoriteViewEvent.OnQuickAddToBasketClick -> {
                // The offset is stored before the detail request starts, so it is already in state
                // when the dialog opens.
                setState {
                    copy(
                        offset = event.offset
                    )
                }
                fetchProductDetailQuick(event.pvid)
            }
            is FavoriteViewEvent.OnSearchQueryChanged -> onSearchQueryChanged(event.query)

            is FavoriteViewEvent.CloseDialog -> {
                // Clears any dialog, whether it is the quick-add dialog or the success message.
                setState { copy(dialogState = FavouriteDialogState.None) }
            }
            is FavoriteViewEvent.OpenBasketSuccessDialog -> {
                // Raises the stored basket count by one on the device before the success dialog
                // shows; no server count is read here.
                basketSharedPref.basketItemCount = basketSharedPref.basketItemCount.safeGet() + 1
                setState { copy(dialogState = FavouriteDialogState.ShowSuccessQuickAddToBasket(event.successMessage)) }
            }

            is FavoriteViewEvent.SendViewItemListEvent -> {
                // Passes the two-item view-list payload straight through to the Amplitude service,
                // field for field.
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
                    currency = event.currency
                )
            }

            is FavoriteViewEvent.SendSelectItemEvent -> {
                // A single select-item action fans out to Firebase with the full payload, to
                // Kochava with only id, price and currency, and then to Amplitude and
                // TrackingHelper through sendProductSelectEvent.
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
                    currency = event.currency
                )
                kochavaService.sendSelectItemEvent(
                    productId = event.itemId1,
                    productPrice = event.itemPrice1,
                    currency = event.currency,
                )

                sendProductSelectEvent(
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
                )
            }
            is FavoriteViewEvent.SendGoToCartClick -> {
                firebaseService.sendGoToCartClick(event.screenName, event.screenClass)
            }

            else -> {
                // Events not handled here, such as navigation requests, are sent back out
                // unchanged for the screen to act on.
                setEvent(event)
            }
        }
    }

    /**
     * Sends the select-item payload to Amplitude right away. It then sends a product-click event
     * through TrackingHelper inside launch, with no finally or error handler.
     */
    private fun sendProductSelectEvent(
        screenName: String,
        screenClass: String,
        itemId1: String,
        itemName1: String,
        itemBrand1: String,
        itemIndex1: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant1: String,
        itemPrice1: Double,
        itemListId: String,
        itemListName: String,
        currency: String,
    ) {
        amplitudeService.sendSelectItemEvent(
            screenName = screenName,
            screenClass = screenClass,
            itemId1 = itemId1,
            itemName1 = itemName1,
            itemBrand1 = itemBrand1,
            itemIndex1 = itemIndex1,
            itemCategory1 = itemCategory1,
            itemCategory2 = itemCategory2,
            itemCategory3 = itemCategory3,
            itemVariant1 = itemVariant1,
            itemPrice1 = itemPrice1,
            itemListId = itemListId,
            itemListName = itemListName,
            currency = currency
        )

        launch({
            trackingHelper.sendProductClickEvent(
                productName = itemName1,
                productId = itemId1,
                position = itemIndex1,
                listName = itemListName,
            )
        })
    }

    /**
     * Filters by product name, case-insensitively, with a one-second debounce. For example, typing
     * "dre" then "dres" within a second cancels the first job, and only "dres" is applied.
     */
    private fun onSearchQueryChanged(query: String) {
        setState { copy(searchQuery = query) }

        // Runs before the blank check, so clearing the box also drops a filter that is still
        // pending.
        searchJob?.cancel()

        // A blank query restores the full list immediately, without waiting for the debounce.
        if (query.isBlank()) {
            val allItems = currentState.fullFavoritesList
            setState { copy(favoritesList = allItems) }
            return
        }

        // Debounce: filter only once typing has paused
        searchJob = viewModelScope.launch {
            delay(1000)

            // Reads fullFavoritesList when the delay ends, so items loaded during the wait are
            // included. Items whose productName is null never match.
            val filteredList = currentState.fullFavoritesList.filter { item ->
                item.productName?.contains(query, ignoreCase = true) == true
            }

            setState { copy(favoritesList = filteredList) }
        }
    }

    /**
     * Loads one page. For a first load, skip is 0 and the result replaces both lists. Otherwise
     * skip is the last request's skip plus take, and the page is appended. For example, with skip
     * 20 and take 20 the next request asks for items 40 onward.
     */
    private fun loadCustomerFavorites(isInitialLoad: Boolean) {
        // State skip changes only after a successful load. So a failed load-more leaves it as it
        // was, and the next attempt asks for the same offset again.
        val skip = if (isInitialLoad) 0 else currentState.skip + currentState.take

        // Only one of the two spinners is set, depending on whether this is a first load or a
        // further page.
        setState {
            copy(
                isLoading = isInitialLoad,
                isLoadingMore = !isInitialLoad
            )
        }

        launch(
            {
                // Set from the list as it is before the request; the success and second handlers
                // below both overwrite it with false.
                setState { copy(isFavoritesEmpty = currentState.favoritesList.isEmpty()) }

                trackingHelper.sendFavoriteScreenViewEvent()

                // Users without an access token are guests. Their favorites come from
                // fetchAndSyncGuestCampaigns as a single list, so hasMoreData is false and
                // loadMoreFavorites never asks for more.
                if (authSharedPref.getAccessToken().isNullOrEmpty()) {
                    val guestItems = favoriteRepository.fetchAndSyncGuestCampaigns(productImageUrl) { campaignPrice ->
                        campaignPrice.getPriceWithCurrency()
                    }

                    setState {
                        copy(
                            isLoading = false,
                            favoritesList = guestItems,
                            fullFavoritesList = guestItems,
                            skip = 0,
                            hasMoreData = false,
                            isLoadingMore = false,
                            isFavoritesEmpty = false
                        )
                    }
                } else {
                    // Signed-in path. It requests the favorites page and turns each campaign price
                    // into display text with getPriceWithCurrency.
                    val newItems = favoriteRepository.getCustomerFavorites(
                        markTypeId = NETWORK_PRODUCT_LIST_TYPE,
                        skip = skip,
                        take = currentState.take,
                        baseImageUrl = productImageUrl,
                        getPriceWithCurrency = { campaignPrice ->
                            campaignPrice.getPriceWithCurrency()
                        },
                    )

                    // Writes the same list to both favoritesList and fullFavoritesList, so a
                    // search filter in effect is replaced by the unfiltered result.
                    val updatedList = if (isInitialLoad) newItems else currentState.fullFavoritesList + newItems
                    // Any non-empty page allows another request. If a short page comes back, for
                    // example 7 items with take 20, the next request still runs, and only its
                    // empty result sets this to false.
                    val hasMoreData = newItems.isNotEmpty()

                    setState {
                        copy(
                            isLoading = false,
                            favoritesList = updatedList,
                            fullFavoritesList = updatedList,
                            skip = skip,
                            hasMoreData = hasMoreData,
                            isLoadingMore = false,
                            isFavoritesEmpty = false
                        )
                    }
                }
            },
            {
                // Clears both loading flags, so neither spinner stays on after the request ends.
                setState {
                    copy(
                        isLoading = false,
                        isLoadingMore = false,
                        isFavoritesEmpty = false
                    )
                }
            },
            { errorNavSource ->
                setEvent(FavoriteViewEvent.NavigateNext(errorNavSource))
            }
        )
    }

    /**
     * Skips the request while a load is running or after an empty page, so scrolling cannot start
     * overlapping page requests.
     */
    private fun loadMoreFavorites() {
        if (!currentState.isLoading && !currentState.isLoadingMore && currentState.hasMoreData) {
            loadCustomerFavorites(isInitialLoad = false)
        }
    }

    /**
     * Removes a favorite through the repository, then drops it from both lists. An empty
     * favoriteId falls back to matching on productVariantId.
     */
    private fun removeFavorite(
        favoriteId: String,
        productVariantId: String
    ) {
        launch(
            {
                // The tracking callback finds the removed item in favoritesList before the local
                // filter below runs. If it is not shown, for example because a search hides it,
                // every field defaults to an empty string and the price to 0.0. The price comes
                // from FinalPriceCalculator, given the base price, the discounted price (0.0 if
                // null) and the campaign price. The screen class is the first stack frame whose
                // file name ends in ".kt", with the extension removed.
                favoriteRepository.removeFavorite(
                    favoriteId = favoriteId,
                    productVariantIndex = productVariantId,
                    onRemoveSuccess = {
                        val removedItem =
                            currentState.favoritesList.firstOrNull {
                                if (favoriteId.isNotEmpty()) it.favoriteId == favoriteId
                                else it.productVariantId == productVariantId
                            }
                        val finalPrice = FinalPriceCalculator.finalPrice(
                            productPriceInclTax = removedItem?.productPrice,
                            productVariantDiscountedPriceInclTax = removedItem?.productVariantDiscountedPrice
                                ?: 0.0,
                            productVariantCampaignDiscountedPriceInclTax = removedItem?.productVariantCampaignDiscountedPrice
                        )?.toDouble()
                            ?: 0.0

                        // The screen class is taken from the first Kotlin file on the call stack
                        val callerFrame = Thread.currentThread().stackTrace
                            .firstOrNull { it.fileName?.endsWith(".kt") == true }
                        val className = callerFrame?.fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className")

                        amplitudeService.sendRemoveFromWishlistEvent(
                            screenName = "Favorite Screen",
                            screenClass = className,
                            itemId = removedItem?.productLongCode ?: "",
                            itemName = removedItem?.productName ?: "",
                            itemBrand = removedItem?.brandName ?: "",
                            itemCategory1 = removedItem?.categoryLevel1 ?: "",
                            itemCategory2 = removedItem?.categoryLevel2 ?: "",
                            itemCategory3 = removedItem?.categoryLevel3 ?: "",
                            itemVariant = removedItem?.colorName ?: "",
                            itemPrice = finalPrice,
                            currency = ContentManager.regionsSettingModel?.currencyName ?: ""
                        )

                        insiderService.tagItemRemovedFromWishlistEvent(
                            productID = removedItem?.productLongCode ?: "",
                            productName = removedItem?.productName ?: "",
                            taxonomy = if (!removedItem?.breadCrumb.isNullOrBlank()) {
                                // Splits the breadcrumb on "/". For example, "A/B/C" becomes ["A",
                                // "B", "C"].
                                removedItem?.breadCrumb?.split("/")?.toTypedArray() ?: arrayOf("")
                            } else {
                                // A null or blank breadcrumb is sent as a one-element array
                                // holding an empty string.
                                arrayOf("")
                            },
                            imageUrl = removedItem?.productPictureUrl ?: "",
                            price = removedItem?.priceText ?: "",
                            currency = ContentManager.regionsSettingModel?.currencyName ?: ""
                        )
                    }
                )

                // The local removal makes the item disappear at once, before the reload below
                // replaces the list.
                val updatedList = if (favoriteId.isNotEmpty()) {
                    currentState.favoritesList.filter { it.favoriteId != favoriteId }
                } else {
                    currentState.favoritesList.filter { it.productVariantId != productVariantId }
                }

                // Both lists are updated, so clearing the search afterwards does not bring the
                // removed item back.
                setState {
                    copy(
                        favoritesList = updatedList,
                        fullFavoritesList = updatedList
                    )
                }
            },
            onCompleted = {
                onTriggerEvent(FavoriteViewEvent.LoadFavorites(true))
            }
        )
    }

    /**
     * Loads quick product detail for the add-to-basket dialog and maps it with the 150-width image
     * URL and the region currency.
     */
    private fun fetchProductDetailQuick(productId: String) {
        // The flag is cleared in the second handler passed to launch.
        setState { copy(addBasketLoading = true) }
        launch(
            {
                val state = commonProductRepository.getProductDetailQuick(productId)
                    ?.toUiModel(quickAddToBasketImageUrl, currency = ContentManager.regionsSettingModel?.currencyName ?: "")
                // The dialog opens only when the mapped detail has at least one media entry. A
                // null result or empty media shows nothing.
                if (!state?.productDetailMedia.isNullOrEmpty()) {
                    setState {
                        copy(
                            dialogState = FavouriteDialogState.QuickAddToBasket(
                                id = productId,
                                argument = state,
                            )
                        )
                    }
                }
            },
            {
                setState { copy(addBasketLoading = false) }
            },
            { errorNavSource ->
                setEvent(FavoriteViewEvent.NavigateNext(errorNavSource))
            }
        )
    }

    /**
     * Passes the screen-view event straight to the Firebase service.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

    /**
     * Only sets the isRefreshing flag. Reloading is left to LoadFavorites.
     */
    fun refreshFavorites(isRefreshing: Boolean) {
        setState { copy(refresh = isRefreshing) }
    }
}
