/*
 * Holds the state of a product list screen and rebuilds its filter data from the repository's
 * search facets. updateCategoryFilter reads the current key/value filter map from state, fetches
 * one facet page and converts it to a UI model. It compares the filters the response reports as
 * selected with the requested ones, and on a mismatch retries once with a merged map. It then
 * publishes colour, sort and category lists and the product count, and asks sendFilterEvent to
 * report the active filters to analytics. The isRetrying flag is shared between runs so that a
 * retry happens at most once in a row.
 */
package com.zenlelor.product.productList

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.constants.CommonConstants
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.productlist.ProductCategoryDetail
import com.zenlelor.model.productlist.ProductData
import com.zenlelor.model.productlist.toUiModel
import com.zenlelor.network.product.repository.IProductRepository

import kotlinx.coroutines.delay

import timber.log.Timber

/**
 * pageSize sets how many items are asked for per facet request, and colorHtmlCodePicturePath is
 * passed as an empty string when null.
 */
class ProductListViewModel(
    private val productRepository: IProductRepository,
    private val firebaseService: FirebaseService,
    private val pageSize: Int,
    private val colorHtmlCodePicturePath: String?
) : BaseViewModel<ProductListState, ProductListEvent>() {

    /**
     * True only while a retry run is pending, so that a second mismatch is logged instead of
     * retried again.
     */
    private var isRetrying = false


    private fun updateCategoryFilter() {
        launch(
            block = {

                // isThinking set to true
                setState { copy(isThinking = true) }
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
                    colorPositionForList?.sortedBy { it.sortOrder }?.let { sortedColorList ->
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
                    // colorFilterList and filterColorList get the same list. sortList keeps the
                    // sorting already in state and takes the response's sortings only when the
                    // state list is empty.
                    copy(
                        isThinking = false,
                        isFilterLoading = false,
                        colorFilterList = newColorList,
                        totalProductCount = productListModel?.count ?: 0,
                        filterColorList = newColorList,
                        sortList = sortList.orEmpty(),
                        categoryList = productListModel?.category.orEmpty()
                    )
                }

                setEvent(ProductListEvent.ScrollToTop)
                sendFilterEvent(productListModel)

                isRetrying = false
            },
            onFailure = {
                setState { copy(isThinking = false) }
                isRetrying = false
            },
            onError = { errorNavSource ->
                setState { copy(isThinking = false) }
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
            .first { it.fileName?.endsWith(".kt") == true }
            .fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // priceRange is built as min-max, so a minimum of "100" with no maximum is sent as "100-".
        firebaseService.sendFilterItemList(
            eventName = "filter_item_list",
            className = className,
            colorName = currentSelectedFilterData.filter { colorIdList.contains(it.categoryId) }
                .joinToString(",") { it.name },
            categoryName = currentSelectedFilterData.filter { categoryIdList.contains(it.categoryId) }
                .joinToString(",") { it.name },
            totalProductCount = currentState.totalProductCount.safeGet().toString(),
            priceRange = "$priceMin-$priceMax",
            selectedGroupName = currentSelectedFilterData.filter { selectedGroupIdList.contains(it.categoryId) }
                .joinToString(",") { it.name })
    }

}
