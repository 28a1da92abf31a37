/*
 * Holds the product-list screen's view-model logic: it sends search analytics and keeps favourite
 * flags, the price filter state and the category list in step with loaded product data. Each path
 * reads the current state from BaseViewModel and writes a new copy through setState. The search
 * event reads the search term and gender values from filterMapFlow and reports them to Insider,
 * Firebase and Amplitude. Price syncing maps the selected "fx_r" filter onto either a preset index
 * in priceFilterList or typed min/max text.
 */
package com.zenlelor.product.productList

import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.productlist.ProductCategoryDetail
import com.zenlelor.model.productlist.ProductData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.ceil
import kotlin.math.floor

class ProductListViewModel(
    private val amplitudeService: AmplitudeService,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService
) : BaseViewModel<ProductListState, ProductListEvent>() {

    /**
     * Filter key/value pairs; sendSearchResultEvent reads only the "FreeText" and "fx_gnd" keys
     * from the current value.
     */
    private val filterMapFlow: MutableStateFlow<HashMap<String, String>> =
        MutableStateFlow(hashMapOf<String, String>())

    /**
     * Sends no events when "FreeText" is missing, empty or whitespace only.
     */
    fun sendSearchResultEvent() {
        val tempFilterMap = filterMapFlow.value
        // Passing null as the default makes a missing key come back as null, which the blank check
        // below then rejects.
        val filterValue = tempFilterMap.getOrDefault("FreeText", null)
        val gndValue = tempFilterMap.getOrDefault("fx_gnd", null)

        if (!filterValue.isNullOrBlank()) {

            insiderService.tagSearchForProductEvent(filterValue ?: "")

            // Screen class is the first Kotlin source file found on the call stack
            val screenClass = Thread.currentThread().stackTrace
                .first { it.fileName?.endsWith(".kt") ?: false }
                .fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $screenClass")
            firebaseService.sendScreenEvent(
                screenParameter = "Search Screen - ${filterValue ?: ""}",
                screenClass = screenClass
            )

            // Repeats the same stack-frame lookup to get the screen class for the search-results
            // event.
            val searchResultsScreenClass = Thread.currentThread().stackTrace
                .first { it.fileName?.endsWith(".kt") ?: false }
                .fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $searchResultsScreenClass")
            firebaseService.sendSearchResultsEvent(
                firebaseItemId = "list_id",
                firebaseSearchTerm = "Search Screen - $filterValue",
                firebaseUniqueSearchId = filterValue ?: "",
                firebaseScreen = "Search Screen",
                firebaseScreenClass = searchResultsScreenClass,
                firebaseSearchDepartment = "bunu_mu_aramistin"
            )

            // Repeats the lookup again for the Amplitude event, whose related product line is the
            // "fx_gnd" value or an empty string.
            val amplitudeScreenClass = Thread.currentThread().stackTrace
                .first { it.fileName?.endsWith(".kt") ?: false }
                .fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $amplitudeScreenClass")
            amplitudeService.sendSearchResultsEvent(
                listViewId = "list_id",
                listViewScreen = "Listing Screen",
                listViewSearchTerm = filterValue ?: "",
                screenParameter = "Listing Screen",
                screenClass = amplitudeScreenClass,
                searchOrigin = "search",
                relatedProductLineId = gndValue ?: ""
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
                totalProductCount = totalProductCount,
                topBarFilters = topBarFilters,
                sortList = sortList,
                productCategories = productCategories,
                typedMinInput = typedMinInput,  // Preserve typed input
                typedMaxInput = typedMaxInput,
                selectedPriceIndex = selectedPriceIndex
            )
        }
        // Switching the sheet to FILTER happens after the copy above, so the typed price text and
        // the selected index carry over unchanged.
        setState { copy(filterSheetState = FilterSheetStateEnum.FILTER) }
    }

}
