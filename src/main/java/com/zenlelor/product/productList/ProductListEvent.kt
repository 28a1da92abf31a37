/*
 * Defines every event the product list screen can raise as a closed set of IViewEvent subtypes.
 * Data objects stand for parameterless actions and data classes carry their payload, so a handler
 * can use an exhaustive `when` with no `else` branch. Because the interface is sealed, each new
 * event forces such handlers to be updated before the code compiles.
 */
package com.zenlelor.product.productList

import com.zenlelor.base.IViewEvent
import com.zenlelor.model.productlist.PriceFilterUiModel
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.ProductCategoryDetail
import com.zenlelor.model.productlist.ProductListColorVariantsUi
import com.zenlelor.model.productlist.ProductSorting
import com.zenlelor.navigation.NavSources

sealed interface ProductListEvent : IViewEvent {

    /**
     * The favorite events carry the whole ProductBanner, not just an id; the coming-soon pair are
     * separate types so a handler can tell them apart from the regular add and remove events.
     */
    data class RemoveFavoriteClicked(val productBanner: ProductBanner): ProductListEvent

    data class AddFavoriteClicked(val productBanner: ProductBanner): ProductListEvent

    data class AddFavoriteComingSoonClicked(val productBanner: ProductBanner): ProductListEvent

    data class RemoveFavoriteComingSoonClicked(val productBanner: ProductBanner): ProductListEvent

    /**
     * Identifies the product by its String id, with an Int offset carried beside it.
     */
    data class OnQuickAddToBasketClick(val productId: String, val offset: Int): ProductListEvent

    data object BackToFilterScreen : ProductListEvent

    data object ClearPriceFilter : ProductListEvent

    data object ClearFilters : ProductListEvent

    data class SortingChanged(val sort: ProductSorting) : ProductListEvent

    /**
     * clickIndex is nullable, so the sub-filter can be opened without naming a clicked position.
     */
    data class OpenSubFilter(val categoryId: String, val clickIndex: Int?) : ProductListEvent

    /**
     * Carries a single category together with its checked state as a Boolean, rather than the
     * whole list of current selections.
     */
    data class SelectedSubFilters(
        val subCategory: ProductCategoryDetail,
        val isChecked: Boolean
    ) : ProductListEvent

    /**
     * Every price field defaults to null, so ApplySubFilters(list) alone applies only the category
     * selections; typedMin and typedMax stay raw text and nothing here checks that they are
     * numbers.
     */
    data class ApplySubFilters(
        val data: List<ProductCategoryDetail>,
        val typedMin: String? = null,
        val typedMax: String? = null,
        val selectedPriceFilter: PriceFilterUiModel? = null
    ) : ProductListEvent

    data object CloseFilterSheet : ProductListEvent

    data class QuickFilterSelected(val category: ProductCategoryDetail) : ProductListEvent

    data object ClearSubFilter : ProductListEvent

    data object OpenFilterSheet : ProductListEvent

    /**
     * productVariantIndex is typed as String even though its name suggests a number.
     */
    data class FavoriteStatusUpdated(val productVariantIndex: String, val isFavorite: Boolean) : ProductListEvent

    data class PriceOptionSelected(val index: Int) : ProductListEvent

    data class SetReferrerItemListName(val value: String) : ProductListEvent

    data object GetMoreData : ProductListEvent

    data object ChangeComingSoonSheetState : ProductListEvent

    data object ChangeGridMode : ProductListEvent

    /**
     * ToggleGridMode is a type distinct from ChangeGridMode, so a `when` sees them as separate
     * branches.
     */
    data object ToggleGridMode : ProductListEvent

    data object StopPerformanceMonitoring : ProductListEvent

    data class OpenSortPopup(val isSort: Boolean) : ProductListEvent

    /**
     * Turns off the product items' animation
     * shown on the first screen load
     */
    data object DisableFirstTimeAnimation : ProductListEvent

    data object AnimateScrollToFirstHorizontal : ProductListEvent

    /**
     * The map defaults to null, and data class equality compares map contents, so two LoadData
     * events built from equal maps are equal.
     */
    data class LoadData(val initialFilters: HashMap<String, String>? = null) : ProductListEvent

    data class NavigateNext(val navigation: NavSources) : ProductListEvent

    data object NavigateBack : ProductListEvent

    data class ChangeTab(val navigation: NavSources) : ProductListEvent

    data object CheckFavorites : ProductListEvent

    data class SendGoToCartClick(
        val screenName: String,
        val screenClass: String,
    ) : ProductListEvent

    /**
     * Describes one selected item as flat fields, with the price as a Double and every other
     * attribute as a String.
     */
    data class SendSelectItemEvent(
        val screenName: String,
        val screenClass: String,
        val itemId1: String,
        val itemName1: String,
        val itemBrand1: String,
        val itemIndex1: String,
        val itemCategory1: String,
        val itemCategory2: String,
        val itemCategory3: String,
        val itemVariant1: String,
        val itemPrice1: Double,
        val itemListId: String,
        val itemListName: String,
        val currency: String,
    ) : ProductListEvent

    /**
     * Holds one String per sorting option rather than a single chosen value.
     */
    data class SendUserSortingEvent(
        val screenName: String,
        val screenClass: String,
        val newArrivals: String,
        val priceHighToLow: String,
        val priceLowToHigh: String,
        val recommend: String,
        val mostPopular: String,
        val mostReviewed: String,
        val bestSeller: String
    ) : ProductListEvent

    /**
     * Flattens two items into numbered fields, so item one uses itemCategory1_1 and item two uses
     * itemCategory1_2; only listOfItemCount has a default, so every other argument must be
     * supplied.
     */
    data class SendViewItemListEvent(
        val screenName: String,
        val screenClass: String,
        val itemId1: String,
        val itemName1: String,
        val itemBrand1: String,
        val itemIndex1: String,
        val itemCategory1_1: String,
        val itemCategory2_1: String,
        val itemCategory3_1: String,
        val itemVariant1: String,
        val itemPrice1: Double,
        val itemListName: String,
        val itemId2: String,
        val itemName2: String,
        val itemBrand2: String,
        val itemIndex2: String,
        val itemCategory1_2: String,
        val itemCategory2_2: String,
        val itemCategory3_2: String,
        val itemVariant2: String,
        val itemPrice2: Double,
        val itemListId: String,
        val currency: String,
        val listOfItemCount: Int? = null
    ) : ProductListEvent

    data class SendScreenEvent(val screenName: String, val screenClass: String) : ProductListEvent

    data object SendProductListViewEvent : ProductListEvent

    /**
     * Either a flag or a nullable list of variants selects what the sheet shows.
     */
    data class OpenColorVariantSheet(
        val isColorVariant: Boolean,
        val selectedProductColorVariants: List<ProductListColorVariantsUi>?
    ) : ProductListEvent
    data object CloseQuickAddToBasketSheet : ProductListEvent

    /**
     * The price inputs arrive as separate events: raw min and max text, plus an explicit error
     * flag.
     */
    data class SetPriceError(val isError: Boolean) : ProductListEvent

    data class UserTypedMin(val minValue: String) : ProductListEvent

    data class UserTypedMax(val maxValue: String) : ProductListEvent

    data object ScrollToTop: ProductListEvent

    data class ShowSuccessQuickAddToBasket(val message: String) : ProductListEvent

    /**
     * Both arguments are nullable, so a search can be raised with only a long code, only a
     * keyword, or neither.
     */
    data class SearchProductDetail(val productLongCode: String?, val keyword: String?) : ProductListEvent

    /**
     * FilterStarted and FilterApplied are separate parameterless events that bracket a filtering
     * action.
     */
    data object FilterStarted : ProductListEvent

    data object FilterApplied : ProductListEvent
}
