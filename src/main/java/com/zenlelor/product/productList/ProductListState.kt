/*
 * Holds the whole screen state for a product list as one immutable value. The state covers loading
 * flags, which dialog or sheet is open, the grid layout, products, sorting, categories, quick
 * filters, the price range, currency and culture, and quick-add data. Several values appear twice:
 * a committed field and a temp-prefixed field of the same type, such as the product count, top-bar
 * filters, sort list, categories, typed min and max price, and selected price index. Every field
 * has a default, so a bare constructor call gives a usable starting state.
 */
package com.zenlelor.product.productList

import com.zenlelor.base.IViewState
import com.zenlelor.components.input.TextValidation
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.localStorage.model.LastVisitedProduct
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.productlist.ComingSoonModuleModel
import com.zenlelor.model.productlist.PriceFilterUiModel
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.ProductCategory
import com.zenlelor.model.productlist.ProductCategoryDetail
import com.zenlelor.model.productlist.ProductListColorVariantsUi
import com.zenlelor.model.productlist.ProductSorting
import com.zenlelor.models.ApiParameter
import java.util.HashMap

/**
 * A change is made by calling copy with the altered fields, and data-class equality compares every
 * field. The copy is shallow, so categoryKeyAndValue and initialCategoryFilter are HashMaps that
 * one state and its copies share: writing into one map changes it for all of them. Nullable
 * Booleans such as hasShowProduct, dfo and categoryQuickFiltersEnabled can be true, false or null.
 * Both selectedPriceIndex and tempSelectedPriceIndex start at -1, which is not a valid list
 * position. The fields isGridMode, firstTime and productListCatalogHeaderEnabled start as true.
 */
data class ProductListState(
    val favoritedProductIndexs: List<String> = emptyList(),
    val hasImageAb: Boolean = false,
    val isLoading: Boolean = false,
    val isFirstInitialLoading: Boolean = false,
    val sortDialogState: ProductDialogStateEnum = ProductDialogStateEnum.NONE,
    val filterSheetState: FilterSheetStateEnum = FilterSheetStateEnum.NONE,
    val comingSoonSheetState: ComingSoonSheetStateEnum = ComingSoonSheetStateEnum.NONE,
    val selectedProductColorVariants: List<ProductListColorVariantsUi>? = null,
    val filterLoading: Boolean = false,
    val isGridMode: Boolean = true,
    val gridLayoutTypes: List<GridLayoutType> = emptyList(),
    val selectedGridLayoutType: GridLayoutType? = null,
    val swipedLastPage: Boolean = false,
    val selectedSort: String? = null,
    val selectedSubCategory: List<ProductCategoryDetail>? = emptyList(),
    val selectedCategoryCode: String = "",
    val selectedSubCategoryTitle: String = "",
    val totalProductCount: Int = 0,
    val topBarFilters: List<ProductCategoryDetail> = emptyList(),
    val productList: List<ProductBanner> = emptyList(),
    val sortList: List<ProductSorting> = emptyList(),
    val productCategories: List<ProductCategory> = emptyList(),
    val countText: String = "",
    val hasShowProduct: Boolean? = null,
    val tempTotalProductCount: Int = 0,
    val tempTopBarFilters: List<ProductCategoryDetail> = emptyList(),
    val tempSortList: List<ProductSorting> = emptyList(),
    val tempProductCategories: List<ProductCategory> = emptyList(),
    val categoryKeyAndValue: HashMap<String, String> = hashMapOf("" to ""),
    val initialCategoryFilter: HashMap<String, String> = HashMap(),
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
    val subCategoryIndex: Int? = null,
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
    val defaultViewType: Int? = null,
    val comingSoonModuleModel: ComingSoonModuleModel? = null,
    val productListCatalogHeaderEnabled: Boolean = true,
    val categoryQuickFiltersEnabled: Boolean? = null,
    val isMorocco: Boolean = false,
    val guestFavoriteDisabled: Boolean = false,
    val referrerItemListName: String? = null,
    val isError: Boolean = false,
    val showErrorView: Boolean = false,
    val shouldClearFilters: Boolean = false,
    val appliedLinkModelParameters: List<ApiParameter?> = emptyList(),
    val rawAppliedCategoryFilter: HashMap<String, String> = hashMapOf(),
    val appliedCategoryFilter: HashMap<String, String> = hashMapOf(),
    val selectedCategoryFilter: String = "",
    val isQuickFilterSelected: Boolean = false,
    val selectedQuickFilter: List<ProductCategoryDetail> = emptyList(),
    val isColorFilter: Boolean = false,
    val openQuickAddToBasket: Boolean = false,
) : IViewState
