/*
 * Handles the product list screen's actions by copying its immutable state through setState:
 * sorting, filter sheets, the coming-soon sheet and analytics events. Filter edits stay in temp
 * fields until filterApplied copies them into the visible state. closeFilterSheet brings back the
 * price inputs saved at the last apply, so typing that was never applied is dropped. Applying
 * filters and changing the sort both set currentPage to 1, clear isLastPage and empty productList
 * before calling loadPageData, so the list is reloaded from page 1.
 */
package com.zenlelor.product.productList

import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.model.productlist.ProductCategory
import com.zenlelor.model.productlist.ProductCategoryDetail
import com.zenlelor.model.productlist.ProductSorting
import timber.log.Timber

class ProductListViewModel(
    private val amplitudeService: AmplitudeService,
) :
    BaseViewModel<ProductListState, ProductListEvent>() {

    /**
     * Page counter that is set to 1 before each reload started here.
     */
    private var currentPage = 0
    private var nextPageRequested: Int? = 0




    /**
     * The state copy runs before the analytics call because the event reads totalProductCount,
     * which only now takes the value of tempTotalProductCount.
     */
    private fun filterApplied() {
        currentPage = 1
        setState {
            // The applied price inputs are kept so that closing the sheet can restore them
            copy(
                isLastPage = false,
                totalProductCount = tempTotalProductCount,
                topBarFilters = tempTopBarFilters,
                productList = emptyList(),
                sortList = tempSortList,
                productCategoryList = tempProductCategories,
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
            copy(filterSheetStateEnum = FilterSheetStateEnum.NONE)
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
        // "Unknown" if that name is null; first throws if no frame matches.
        val className = Thread.currentThread().stackTrace
            .first { it.fileName?.endsWith(".kt") == true }.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        amplitudeService.sendFilterApplyEvent(
            eventName = "filter_item_list",
            screenName = className,
            category = applyCategories.filter { categoryIdList.contains(it.categoryId) }
                .joinToString(",") { "${it.name}" }, // Seçilen kategori değerleri (örn: İçlik, Pantolon)
            color = applyCategories.filter {
                colorsIdList.contains(
                    it.categoryId
                )
            }.joinToString(",") { "${it.name}" }, // Seçilen renk değerleri,
            productCount = currentState.totalProductCount.safeGet()
                .toString(), // Listeleme ekranındaki toplam ürün sayısı değeri
            priceRange = "$priceMin-$priceMax", // Seçili olan fiyat aralığı değeri
            brand = applyCategories.filter {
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
            copy(productDialogStateEnum = if (isSort) ProductDialogStateEnum.SORT else ProductDialogStateEnum.NONE)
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
            .first { it.fileName?.endsWith(".kt") == true }.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        amplitudeService.sendSortApplyEvent(
            domainName = "Listing Screen",//Gönderilen değer label olacaktır
            screenName = className,//ProductListViewModel
            sortValue = sort.name, //Seçilerek değişen sıralama -> Yeni ürünler (örn: sort_product_new)
            categoryName = currentState.screenNameText,//kategori adı üst başlığa basalacak
            topCategory = "",//gösterilmeyeceğinden boş basıyorum
            sortRank = sortRank.toString()//Seçili sıralama indexi
        )
        // The old items are cleared before the reload so the new sort starts from an empty list.
        setState {
            copy(
                isLastPage = false,
                productList = emptyList()
            )
        }
        currentPage = 1
        loadPageData()
    }

    private fun openFilterSheet() {
        setState {
            copy(filterSheetStateEnum = FilterSheetStateEnum.FILTER)
        }
    }

    private fun openSubFilter(categoryId: String, clickIndex: Int?) {

        // With a blank categoryId the sheet only switches to SUB_FILTER and keeps the previous
        // subFilters and titles.
        if (categoryId.isBlank())
            setState {
                copy(filterSheetStateEnum = FilterSheetStateEnum.SUB_FILTER)
            }
        else {
            setState {
                // clickIndex defaults to 0. getOrNull turns an index that is out of range into an
                // empty list and an empty title.
                val categoryIndex = clickIndex ?: 0
                copy(
                    filterSheetStateEnum = FilterSheetStateEnum.SUB_FILTER,
                    subFilters = tempProductCategories.getOrNull(categoryIndex)?.detail ?: listOf(),
                    subFilterTitle = tempProductCategories.getOrNull(categoryIndex)?.filterName ?: "",
                    filterTitle = categoryId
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
                filterSheetStateEnum = FilterSheetStateEnum.NONE,
                typedMinInput = tempTypedMinInput,
                typedMaxInput = tempTypedMaxInput,
                selectedPriceIndex = tempSelectedPriceIndex
            )
        }
    }

}
