/*
 * Holds the whole screen state for a list of upcoming products as one immutable snapshot that
 * implements IViewState, so any change means building a new instance, usually through the
 * generated copy function. The fields cover loading flags, the product banners and count, sort and
 * filter choices, the price range inputs with their validation, grid layout options, quick-add
 * selection and culture or currency details. Several committed values have a temp twin, such as
 * the filter lists, the typed price bounds and the selected price index, so in-progress filter
 * edits can be held apart from the applied ones.
 */
package com.zenlelor.product.comingSoonList

import com.zenlelor.base.IViewState
import com.zenlelor.components.input.TextValidation
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.localStorage.model.LastVisitedProduct
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.productlist.PriceFilterUiModel
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.ProductCategory
import com.zenlelor.model.productlist.ProductCategoryDetail
import com.zenlelor.model.productlist.ProductListColorVariantsUi
import com.zenlelor.model.productlist.ProductSorting
import com.zenlelor.product.productList.FilterSheetStateEnum
import com.zenlelor.product.productList.GridLayoutType
import com.zenlelor.product.productList.ProductDialogStateEnum

/**
 * Every field has a default, so a bare constructor call gives a usable starting state: grid mode
 * on, catalogVariant at one, and both price indexes at minus one, which lies outside every list
 * index. categoryKeyAndValue starts with one entry rather than empty, so a size or emptiness check
 * on it will not report zero. The two HashMap fields are mutable while the class is not, and copy
 * is shallow, so a copied state shares the same map objects and a change to one map shows in every
 * copy holding it. The nullable Booleans carry three states, with null kept apart from false.
 */
data class ComingSoonListState(
    val hasImageAb: Boolean = false,
    val isLoading: Boolean = false,
    val isFirstInitialLoading: Boolean = false,
    val sortDialogState: ProductDialogStateEnum = ProductDialogStateEnum.NONE,
    val filterSheetState: FilterSheetStateEnum = FilterSheetStateEnum.NONE,
    val selectedProductColorVariants: List<ProductListColorVariantsUi>? = null,
    val filterLoading: Boolean = false,
    val isGridMode: Boolean = true,
    val gridLayoutTypes: List<GridLayoutType> = listOf(),
    val selectedGridLayoutType: GridLayoutType? = null,
    val swipedLastPage: Boolean = false,
    val selectedSort: String? = null,
    val selectedSubCategory: List<ProductCategoryDetail>? = emptyList(),
    val selectedCategoryCode: String = "",
    val selectedSubCategoryTitle: String = "",
    val totalProductCount: Int = 0,
    val topBarFilters: List<ProductCategoryDetail> = emptyList(),
    val comingSoonProductList: List<ProductBanner> = emptyList(),
    val sortList: List<ProductSorting> = listOf(),
    val productCategories: List<ProductCategory> = listOf(),
    val countText: String = "",
    val hasShowProduct: Boolean? = null,
    val tempTotalProductCount: Int = 0,
    val tempTopBarFilters: List<ProductCategoryDetail> = emptyList(),
    val tempSortList: List<ProductSorting> = listOf(),
    val tempProductCategories: List<ProductCategory> = listOf(),
    val categoryKeyAndValue: HashMap<String, String> = hashMapOf("" to ""),
    val initialCategoryFilter: HashMap<String, String> = hashMapOf(),
    val priceFilterList: List<PriceFilterUiModel> = emptyList(),
    val screenNameText: String = "",
    val totalSelectedFilters: Int = 0,
    val showAllProductText: Boolean = false,
    val firstTime: Boolean = true,
    val languageAndCountry: List<String>? = null,
    val selectedQuickToBasketId: String? = null,
    val argumentForQuickAdd: ProductDetailDataUiModel? = null,
    val currencySymbol: String = "",
    val priceMin: Double? = null,
    val priceMax: Double? = null,
    val typedMinInput: String = "",
    val typedMaxInput: String = "",
    val maxValidationList: List<TextValidation> = emptyList(),
    val selectedPriceIndex: Int = -1,
    val tempTypedMinInput: String = "",
    val tempTypedMaxInput: String = "",
    val tempSelectedPriceIndex: Int = -1,
    val successMessage: String? = null,
    val subCategoryIndex : Int? = null,
    val currencyName: String? = null,
    val isFirstTimeAnimation: Boolean = false,
    val cultureModel: CultureModel? = null,
    val cmsQuickFilterList: List<ProductCategoryDetail>? = null,
    val useCmsQuickFilters: Boolean = false,
    val sceneName: String? = null,
    val offset: Int? = null,
    val isFullScreen: Boolean = false,
    val hasPriceError: Boolean = false,
    val friendlyMessage: String? = null,
    val searchBarNewDesingEnableForApp: Boolean? = null,
    val lastVisitedList: List<LastVisitedProduct>? = null,
    val dfo: Boolean? = null,
    val catalogVariant: Int = 1,
    val guestFavoriteDisabled: Boolean = false,
) : IViewState
