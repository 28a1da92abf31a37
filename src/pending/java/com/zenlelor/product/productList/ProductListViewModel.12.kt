/*
 * Runs the product list screen. Every UI intent arrives as a ProductListEvent in onTriggerEvent.
 * Depending on the event, it updates ProductListState through setState and copy, calls another
 * handler of the same class, writes to the settings or basket preferences, or passes tracking data
 * to the analytics services. Events meant for the UI go back out through setEvent. The public page
 * cursor currentPage is reset to 1 by LoadData just before page data is requested. Quick add to
 * basket runs in order: the click stores the offset and fetches the detail, then success or close
 * later set the dialog state.
 */
package com.zenlelor.product.productList

import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.analyser.wawlabs.WawLabsService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import kotlinx.coroutines.launch

/**
 * Takes storage, analytics services and list context through the constructor. currentPage is a var
 * so the event handling can rewind it. categoryKey may be null or empty, and the LoadData branch
 * then falls back to an empty selected category.
 */
class ProductListViewModel(
    private val settingSharedPref: ISettingsSharedPref,
    private val basketSharedPref: IBasketSharedPref,
    private val amplitudeService: AmplitudeService,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
    private val wawLabsService: WawLabsService,
    private val kochavaService: KochavaService,
    var currentPage: Int,
    private val categoryKey: Array<String>?,
    private val referrerItemListName: String
) : BaseViewModel<ProductListState, ProductListEvent>() {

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
                    subCategory = event.data,
                    typedMin = event.typedMin,
                    typedMax = event.typedMax,
                    selectedPriceFilter = event.selectedPriceFilter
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
                    isInit = event.isColorVariant,
                    selectedProductColorVariants = event.selectedProductColorVariants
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
                        dialogState = ProductDialogStateEnum.NONE,
                        selectedVariantColor = null,
                        productDetail = null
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
                headerOption = event.categoryId,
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
                        dialogState = ProductDialogStateEnum.QUICK_ADD_TO_BASKET_SUCCESS,
                        message = event.message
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
                    copy(isFirstTimeProductListAnimation = false)
                }
            }

            is ProductListEvent.ClearFilters -> {
                clearFilters()
            }

            is ProductListEvent.SetPriceError -> {
                setState {
                    // Shows or hides the price error popup directly from the event flag.
                    copy(showPriceErrorPopup = event.isError)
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
                    itemListId1 = event.itemListName,
                    itemId2 = event.itemId2,
                    itemName2 = event.itemName2,
                    itemBrand2 = event.itemBrand2,
                    itemIndex2 = event.itemIndex2,
                    itemCategory1_2 = event.itemCategory1_2,
                    itemCategory2_2 = event.itemCategory2_2,
                    itemCategory3_2 = event.itemCategory3_2,
                    itemVariant2 = event.itemVariant2,
                    itemPrice2 = event.itemPrice2,
                    itemListId2 = event.itemListId,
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
                    itemListId1 = event.itemListName,
                    itemId2 = event.itemId2,
                    itemName2 = event.itemName2,
                    itemBrand2 = event.itemBrand2,
                    itemIndex2 = event.itemIndex2,
                    itemCategory1_2 = event.itemCategory1_2,
                    itemCategory2_2 = event.itemCategory2_2,
                    itemCategory3_2 = event.itemCategory3_2,
                    itemVariant2 = event.itemVariant2,
                    itemPrice2 = event.itemPrice2,
                    itemListId2 = event.itemListId,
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
                    itemId = event.itemId1,
                    itemName = event.itemName1,
                    itemBrand = event.itemBrand1,
                    itemIndex = event.itemIndex1,
                    itemCategory1 = event.itemCategory1,
                    itemCategory2 = event.itemCategory2,
                    itemCategory3 = event.itemCategory3,
                    itemVariant = event.itemVariant1,
                    itemPrice = event.itemPrice1,
                    itemListId = event.itemListId,
                    itemListName = event.itemListName,
                    currency = event.currency,
                    referrerItemListName = currentState.referrerItemListName ?: ""
                )

                kochavaService.sendSelectItemEvent(
                    itemId = event.itemId1,
                    price = event.itemPrice1,
                    currency = event.currency
                )

                // Maps the single selected item onto the first-item parameters of
                // sendProductSelectEvent.
                sendProductSelectEvent(
                    screenName = event.screenName,
                    screenClass = event.screenClass,
                    itemId1 = event.itemId1,
                    itemName1 = event.itemName1,
                    itemBrand1 = event.itemBrand1,
                    itemIndex1 = event.itemIndex1,
                    itemCategory1_1 = event.itemCategory1,
                    itemCategory2_1 = event.itemCategory2,
                    itemCategory3_1 = event.itemCategory3,
                    itemVariant1 = event.itemVariant1,
                    itemPrice1 = event.itemPrice1,
                    itemListId1 = event.itemListId,
                    itemListName1 = event.itemListName,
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
                        productLongCode = event.productLongCode,
                        keyword = event.keyword,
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

}
