/*
 * Defines the closed set of events for the buy-combine screen as one sealed interface extending
 * IViewEvent, so a `when` over BuyCombineEvent can be exhaustive without an else branch. Actions
 * with no payload are data objects, so there is a single instance each and their toString is the
 * name. The rest are data classes, whose equality, copy and toString come from their constructor
 * values.
 */
package com.zenlelor.product.buyCombine

import com.zenlelor.base.IViewEvent
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.ProductListColorVariantsUi
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.buyCombine.model.CombineMobileUiModel

sealed interface BuyCombineEvent: IViewEvent {
    data object LikePressed: BuyCombineEvent
    data object AddProductToBasket: BuyCombineEvent
    data class AddFavoriteClicked(
        val productBanner: ProductBanner
    ): BuyCombineEvent
    data class RemoveFavoriteClicked(
        val productBanner: ProductBanner
    ): BuyCombineEvent

    /**
     * SizeChanged and LengthChanged carry the same payload type, so only the event class tells
     * which selection changed.
     */
    data class SizeChanged(
        val size: ProductDetailSizeUiModel
    ): BuyCombineEvent

    data class LengthChanged(
        val size: ProductDetailSizeUiModel
    ): BuyCombineEvent

    data class ChangeSelectedCombineProduct(
        val model: CombineMobileUiModel
    ): BuyCombineEvent

    data object GetMoreData: BuyCombineEvent

    data class OpenColorVariantSheet(
        val isColorVariant: Boolean,
        val selectedProductColorVariants: List<ProductListColorVariantsUi>?
    ): BuyCombineEvent

    data class FavoriteOperationSuccess(
        val productVariantIndex: String,
        val isFavorite: Boolean,
    ): BuyCombineEvent

    /**
     * ErrorOnNotify and SuccessOnNotify both hold just a message string, so the outcome comes from
     * the event class, not the payload.
     */
    data class ErrorOnNotify(
        val message: String
    ): BuyCombineEvent

    data class SuccessOnNotify(
        val message: String
    ): BuyCombineEvent

    data class NavigateNext(
        val navigation: NavSources
    ): BuyCombineEvent

    /**
     * Fields with suffix 1 or _1 describe the first item and those with 2 or _2 the second, so
     * both items travel in one event. listOfItemCount is the only field with a default, null, so
     * it alone may be omitted and every other argument is required.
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
    ): BuyCombineEvent

    /**
     * Single-item counterpart of SendViewItemListEvent with unsuffixed category fields. It has no
     * defaults, so all fourteen arguments must be supplied.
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
        val currency: String
    ): BuyCombineEvent

    data object CloseDialog: BuyCombineEvent
    data object NotifyWhenArrives: BuyCombineEvent
    data object ResetCombineSelection: BuyCombineEvent
    data class OnQuickAddToBasketClick(
        val productId: String,
        val parentProductId: String,
        val sceneName: String,
        val offset: Int
    ): BuyCombineEvent

    data class ShowSuccessOnQuickAddToBasket(
        val message: String
    ): BuyCombineEvent

    data class SendGoToCartClick(
        val screenName: String,
        val screenClass: String,
    ): BuyCombineEvent
}
