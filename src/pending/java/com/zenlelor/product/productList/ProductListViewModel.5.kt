/*
 * Turns a tap on a top-bar quick filter into a new listing state. It changes which filter chips
 * are selected, edits a copy of the category filter map, sends analytics through AmplitudeService,
 * then resets paging and reloads from page 1. When the state asks for CMS quick filters, the tap
 * goes to getLinkModel or handleCmsDeselect instead, and paging is left as it is. All reads and
 * writes go through currentState and setState from BaseViewModel.
 */
package com.zenlelor.product.productList

import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.productlist.ProductCategoryDetail
import timber.log.Timber

/**
 * isComeFromNavigation is used here only to choose which filter key a quick filter writes.
 */
class ProductListViewModel(
    private val amplitudeService: AmplitudeService,
    val isComeFromNavigation: Boolean,
) : BaseViewModel<ProductListState, ProductListEvent>() {

    /**
     * Set when an unselected CMS quick filter is tapped, just before getLinkModel is called with
     * its id.
     */
    private var lastClickedCmsItem: ProductCategoryDetail? = null

    // ----- Pagination -----
    var nextPageRequested: Int? = null
    /**
     * Set to 1 whenever a non-CMS quick filter changes, at the same time as nextPageRequested is
     * cleared.
     */
    var currentPage = 0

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
                    .first { it.fileName?.endsWith(".kt") == true }
                    .fileName
                    ?.removeSuffix(".kt")
                    ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")
                amplitudeService.sendListingQuickFilterEvent(
                    screenType = "Listing Screen",
                    listName = className,
                    filterName = category.name,
                    productNumber = tappedIndex,
                    screenName = currentState.screenNameText,
                    category =     currentState.initialCategoryFilter["fx_gnd"]?:""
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
                        .first { it.fileName?.endsWith(".kt") == true }
                        .fileName
                        ?.removeSuffix(".kt")
                        ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $className")
                    amplitudeService.sendListingQuickFilterEvent(
                        screenType = "Listing Screen",
                        listName = className,
                        filterName = category.name,
                        productNumber = tappedIndex,

                        screenName = currentState.screenNameText,
                        category =     selectedCategory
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
                            .first { it.fileName?.endsWith(".kt") == true }
                            .fileName
                            ?.removeSuffix(".kt")
                            ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className")
                        amplitudeService.sendListingQuickFilterEvent(
                            screenType = "Listing Screen",
                            listName = className,
                            filterName =  allCategory?.name?:localRemote("all"),
                            productNumber = selectedIndex,

                            screenName = currentState.screenNameText,
                            category =      currentState.initialCategoryFilter["fx_gnd"]?:""
                        )
                    }
                }}

            // Clearing the list and the page counters makes the next load start fresh with the new
            // filter map; productCategories had to be read for the key choice before it is cleared
            // here.
            setState { copy(isLastPage = false, productCategories = emptyList()) }
            nextPageRequested = null
            currentPage = 1

            // FreeText from the edited map, or empty when the key is absent, is sent as
            // selectedName.
            val sort = map["FreeText"] ?: ""
            amplitudeService.sendGenderClickEvent(
                selectedName = sort,
                selectedValue = category.categoryId,
                currentValue = freeText

            )

            // Reached on every non-CMS path except the early return for an already selected all
            // chip.
            loadPageData()

        }

    }

}
