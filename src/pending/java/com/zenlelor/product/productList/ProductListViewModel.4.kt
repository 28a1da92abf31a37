/*
 * Drives the product list filter sheet by tracking which sub-filter entries are checked, turning
 * them into the filter map categoryKeyAndValue, and restoring or clearing that map. Every action
 * switches filterSheetState back to FILTER, and apply and clear then call updateCategoryFilter
 * after the new map is in state. The fx_r code is handled on its own path: its entries match by
 * name, and it writes fx_prmin and fx_prmax rather than its own key. Loading CMS quick filters
 * sets useCmsQuickFilters, which changes what clearFilters keeps.
 */
package com.zenlelor.product.productList

import com.zenlelor.base.BaseViewModel
import com.zenlelor.cms.CmsViewHelper
import com.zenlelor.model.productlist.PriceFilterUiModel
import com.zenlelor.model.productlist.ProductCategoryDetail
import com.zenlelor.model.productlist.toProductCategoryDetail
import com.zenlelor.network.cms.repository.ICmsModuleRepository
import com.zenlelor.network.cms.responseModel.toDomainModel

class ProductListViewModel(
    private val cmsModuleRepository: ICmsModuleRepository,
) : BaseViewModel<ProductListState, ProductListEvent>() {

    /**
     * Holds the arguments of the latest applySubFilters call, stored before any branch runs, so it
     * also reflects requests that take the fx_r early return.
     */
    private var lastAppliedFilterData: SubFilterData? = null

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
            currentFilters = currentState.initialCategoryFilter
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
        launch {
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
                        quickFilterList = quickFilters,
                        useCmsQuickFilters = true,
                    )
                }
            }
        }
    }

}
