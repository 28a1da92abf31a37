/*
 * Defines the closed set of view events for the buy-similar screen, each an IViewEvent. Some carry
 * analytics payloads such as screen name and class, item ids, prices and currency. Others carry
 * user actions on favorites, sizes, the basket, navigation and arrival notification, or the
 * messages that report their results. Because the interface is sealed, a `when` over it can be
 * exhaustive, so a new subtype must be handled everywhere one is used.
 */
package com.zenlelor.product.buySimilar

import com.zenlelor.base.IViewEvent
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.ProductListColorVariantsUi
import com.zenlelor.navigation.NavSources

sealed interface BuySimilarEvent : IViewEvent {

    data class SendGoToCartClick(val screenName: String, val screenClass: String) : BuySimilarEvent

    /**
     * Carries the tapped banner with its position in the list and the long code of the product the
     * list was built for.
     */
    data class SelectItemViewEventSyte(
        val item: ProductBanner,
        val index: Int,
        val parentProductLongCode: String
    ) : BuySimilarEvent

    /**
     * Exactly two items are flattened into fields suffixed 1 and 2. Indexes are strings and prices
     * are Doubles. listOfItemCount defaults to null, so callers may leave it out.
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
        val listOfItemCount: Int? = null,
    ) : BuySimilarEvent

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
    ) : BuySimilarEvent

    data class AddFavoriteClicked(val productBanner: ProductBanner) : BuySimilarEvent
    data class RemoveFavoriteClicked(val productBanner: ProductBanner) : BuySimilarEvent
    data class ShowSuccessAddToBasket(val message : String): BuySimilarEvent
    /**
     * The product is identified by its string variant index together with the resulting favorite
     * state.
     */
    data class FavoriteOperationSuccess(
        val productVariantIndex: String,
        val isFavorite: Boolean
    ) : BuySimilarEvent

    /**
     * Has the same fields as SendSelectItemEvent but is a distinct type, so the two are never
     * equal and each must be matched separately.
     */
    data class SelectItemEvent(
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
        val currency: String
    ) : BuySimilarEvent

    /**
     * The variant list is nullable, so handlers must cope with no variants being supplied.
     */
    data class OpenColorVariantSheet(
        val isColorVariant: Boolean,
        val selectedProductColorVariants: List<ProductListColorVariantsUi>?
    ) : BuySimilarEvent

    data class OnQuickAddToBasketClick(
        val productId: String,
        val parentProductId: String,
        val sceneName: String,
        val offset: Int,
    ) : BuySimilarEvent

    data class SizeChanged(val size: ProductDetailSizeUiModel) : BuySimilarEvent
    data class NavigateNext(val navigation: NavSources) : BuySimilarEvent
    /**
     * Shares ProductDetailSizeUiModel with SizeChanged; only the event type tells a length choice
     * from a size choice.
     */
    data class LengthChanged(val size: ProductDetailSizeUiModel) : BuySimilarEvent
    data object AddProductToBasket : BuySimilarEvent
    data object LikePressed : BuySimilarEvent
    data object GetMoreData : BuySimilarEvent
    /**
     * Success and error outcomes of a notify request arrive as separate types, each with its own
     * message string.
     */
    data class SuccessOnNotify(val message : String): BuySimilarEvent
    data class ErrorOnNotify(val message : String): BuySimilarEvent
    data object NotifyWhenArrives : BuySimilarEvent
    data object CloseDialog : BuySimilarEvent
}
