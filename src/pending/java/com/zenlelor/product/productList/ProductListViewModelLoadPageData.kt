/*
 * Loads one page of catalog search results and folds it into the product list view model's state.
 * Filters are put in a fixed order and sent with the page size, current page and checked sort. The
 * response becomes a UI model whose items are marked for favorites and badges, and the category
 * detail list is chosen by navigation source and language. One setState call writes everything.
 * currentPage then moves forward, so each call must finish before the next one, which the
 * isLoading guard enforces.
 */
package com.zenlelor.product.productList

import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.productlist.ProductData
import com.zenlelor.model.productlist.toUiModel
import kotlin.math.ceil
import kotlin.math.floor

internal suspend fun ProductListViewModel.loadPageDataPage(filters: HashMap<String, String>?) {

    // Skip while a request is running or once every product has been loaded.
    if (currentState.isLoading || (currentState.productList.size >= currentState.totalProductCount && currentState.totalProductCount != 0)) {
        return
    }

    // Only the first page shows the full-screen and more-loading flags, and it splits the culture
    // code on "-", so "en-US" becomes ["en", "US"].
    if (currentPage == 1) {
        setState {
            copy(
                isFirstLoading = true,
                isMoreLoading = true,
                cultureCodes = settingSharedPref.cultureModel?.languageCulture?.split("-")
            )
        }
    }

    // toMap keeps the sorted order, so the same filters always give the same parameter order in
    // the request.
    val filtersClean = (filters ?: currentState.categoryKeyAndValue)
        .toList()
        .sortedWith(FilterEntryComparator())
        .toMap()

    val response = commonProductRepository.getSearchCatalog(
        filters = LinkedHashMap(filtersClean),
        pageSize = pageSize,
        pageIndex = currentPage,
        sortValue = currentState.sortList.firstOrNull { it.checked == true }?.value,
        isAnalyticListRequest = true
    )

    val uiModel: ProductData? = response.data?.toUiModel(
        productImageBasePath = productImageUrl,
        productImageBasePathSingle = singleProductImageUrl,
        colorHtmlCodePath = colorHtmlCodePicturePath.orEmpty()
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
            isNewProduct = productListNewBadgeEnabled(it),
            productBadgeText = if (isNewBannerTextEnabled) it.newProductBadgeText else ""
        )
    }

    // The navigation path always builds from the "fx_c3" details with an added all-category item.
    // Otherwise the "fx_c1" details are used when present, and the same fallback is used when they
    // are missing. Arabic gets its own comparators.
    val detailNav = when {
        isComeFromNavigation -> addAllCategoryItem(categoryFilterDetail)
            .sortedWith(NavigationDetailComparator())

        else -> {
            val fxDetail = uiModel?.category?.firstOrNull { it.filter == "fx_c1" }?.detail

            when {
                isArabic -> fxDetail
                    ?.sortedWith(ArabicDetailThenDescendingComparator(ArabicDetailDescendingComparator()))
                    ?: addAllCategoryItem(categoryFilterDetail)
                        .sortedWith(ArabicCategoryComparator())

                else -> fxDetail
                    ?.sortedWith(DetailThenComparator(DetailDescendingComparator()))
                    ?: addAllCategoryItem(categoryFilterDetail)
                        .sortedWith(CategoryComparator())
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
            isFirstLoading = false,
            isMoreLoading = false,
            isHasAll = isHasAll,
            countText = countTextText,
            totalProductCount = if (currentPage == 1) (uiModel?.count.safeGet()) else currentState.totalProductCount,
            detailList = detailNav,
            productList = model,
            sortList = currentState.sortList.ifEmpty { uiModel?.sortings.orEmpty() },
            fxPath = uiModel?.category.orEmpty(),
            dividerVisibility = divider,
            selectedFilterList = uiModel?.priceFilterList.orEmpty(),
            subCategoryName = uiModel?.subCategoryName ?: localRemote("catalog"),
            selectedFilterCount = uiModel?.totalSelectedFilterCount.safeGet(),
            currencySymbol = ContentManager.regionsSettingModel?.currencySymbol.orEmpty(),
            minValue = floor(uiModel?.priceMin.safeGet()),
            maxValue = ceil(uiModel?.priceMax.safeGet()),
            subCatIndex = uiModel?.subCategoryIndex,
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
    trackingHelper.sendCatalogScreenViewEvent(screenName = currentState.screenNameText,navigationTag = null)
}
