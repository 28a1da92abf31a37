/*
 * Defines the closed set of view events the shopping cart screen can raise under IViewEvent:
 * loading and snackbar control, navigation, coupon, gift card, reward point and gift club input,
 * cart item edits, recommendation analytics and gift package choices. Actions without data are
 * data objects, so each is one shared instance that prints by its name. Actions with data are data
 * classes, which compare by their fields. Because the interface is sealed, a when over it can be
 * exhaustive without an else branch, and adding a subtype stops such expressions from compiling
 * until they handle it.
 */
package com.zenlelor.checkout.shoppingCart

import com.zenlelor.base.IViewEvent
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.components.input.InputValue
import com.zenlelor.navigation.NavSources

sealed interface ShoppingCartEvent : IViewEvent {
    data object ShowLoading : ShoppingCartEvent

    data object DismissLoading : ShoppingCartEvent
    /**
     * Two snackbars with the same message but different isSuccess values are unequal events,
     * because both fields take part in data class equality.
     */
    data class ShowSnackBar(val message: String, val isSuccess: Boolean) : ShoppingCartEvent

    data object DismissSnackBar : ShoppingCartEvent

    /**
     * shouldScrollToTopAfterNavigate defaults to true, so NavigateNext(nav) equals
     * NavigateNext(nav, true), and only an explicit false changes the flag.
     */
    data class NavigateNext(
        val navigation: NavSources, val shouldScrollToTopAfterNavigate: Boolean = true
    ) : ShoppingCartEvent

    data class NavToCouponProducts(val navigation: NavSources) : ShoppingCartEvent
    data object NavToHome : ShoppingCartEvent
    data class HandleCouponCodeLink(val link: String) : ShoppingCartEvent
    data class ShowCouponCodePopupView(
        val couponCodeDescription: String, val couponCodeLink: String
    ) : ShoppingCartEvent
    data object DismissCouponCodePopup : ShoppingCartEvent
    data object OnGiftCardAndMoneyExpand : ShoppingCartEvent
    data object OnGiftPointViewExpand : ShoppingCartEvent
    data object OnCouponViewExpand : ShoppingCartEvent
    data object OnTotalPriceClick : ShoppingCartEvent
    data object OnCouponUseClick : ShoppingCartEvent
    data object OnCouponRemoveClick : ShoppingCartEvent
    data object OnGiftCardAmountUse : ShoppingCartEvent
    /**
     * Each input field has its own change event type wrapping an InputValue, so a receiver tells
     * fields apart by type rather than by a tag.
     */
    data class OnGiftCardAmountChange(val inputValue: InputValue) : ShoppingCartEvent
    /**
     * isMustShowSnackbar defaults to true, so OnRemoveGiftCardAmount() equals
     * OnRemoveGiftCardAmount(true).
     */
    data class OnRemoveGiftCardAmount(val isMustShowSnackbar: Boolean = true) : ShoppingCartEvent
    /**
     * Carries the card number and pin together as one submission, separate from the per-field
     * OnGiftCardNumberChange and OnGiftCardCvvNumberChange events.
     */
    data class OnApplyGiftCard(val giftCardNo: String, val giftCardPin: String) : ShoppingCartEvent
    data object OnClickOrderSummaryDiscountExpand : ShoppingCartEvent
    data object OnClickBottomOrderSummaryExpand : ShoppingCartEvent
    data object OnClickBottomOrderSummaryDiscountExpand : ShoppingCartEvent
    data object OnUseRewardPoint : ShoppingCartEvent
    data object OnRemoveRewardPoint : ShoppingCartEvent
    data object OnRewardPointErrorClear : ShoppingCartEvent
    data class OnRewardPointInputChange(val inputValue: InputValue) : ShoppingCartEvent
    data class OnGiftCardNumberChange(val inputValue: InputValue) : ShoppingCartEvent
    data class OnGiftCardCvvNumberChange(val inputValue: InputValue) : ShoppingCartEvent
    data class OnGiftCardMoneyPointAmountChange(val inputValue: InputValue) : ShoppingCartEvent
    data class OnGiftClubPointChange(val inputValue: InputValue) : ShoppingCartEvent
    data object OnGiftClubUseClick : ShoppingCartEvent
    data object OnGiftClubRemoveClick : ShoppingCartEvent
    data object DismissDeleteAndFavoriteDialog : ShoppingCartEvent
    data object DismissDeleteDialog : ShoppingCartEvent
    data class OnCouponTextChange(val inputValue: InputValue) : ShoppingCartEvent
    /**
     * The quantity, check, size, favorite and delete events carry the whole CartItem rather than
     * an id, so their equality follows CartItem's own equals.
     */
    data class OnQuantityMinusChanged(val cartItem: CartItem) : ShoppingCartEvent
    data class OnQuantityAddChanged(val cartItem: CartItem) : ShoppingCartEvent
    data class OnCheckChanged(val cartItem: CartItem, val isChecked: Boolean) : ShoppingCartEvent
    data object ReloadBasket : ShoppingCartEvent
    /**
     * Names the cart line by shoppingCartItemId and the variant by productVariantMatrixId, both as
     * strings, while ReloadBasket carries nothing.
     */
    data class UpdateBasket(
        val shoppingCartItemId: String, val productVariantMatrixId: String
    ) : ShoppingCartEvent

    data object OnPreviousTab : ShoppingCartEvent
    data object OnCtaButtonClick : ShoppingCartEvent
    data object HideKeyboard : ShoppingCartEvent
    /**
     * Flat analytics payload for one listed item, in which itemIndex is a String and itemPrice is
     * a Double.
     */
    data class SendRecommendationsViewItemListOneEvent(
        val screenName: String,
        val screenClass: String,
        val itemId: String,
        val itemName: String,
        val itemBrand: String,
        val itemIndex: String,
        val itemCategory1: String,
        val itemCategory2: String,
        val itemCategory3: String,
        val itemVariant: String,
        val itemPrice: Double,
        val itemListName: String,
        val itemListId: String,
        val currency: String
    ) : ShoppingCartEvent
    /**
     * Keeps price, finalPrice, discountedPrice and campaignPrice as separate Doubles, along with
     * taxonomy as a list and recommendationId as an Int.
     */
    data class SelectRecommendationItem(
        val productID: String,
        val productName: String,
        val taxonomy: List<String>,
        val imageURL: String,
        val price: Double,
        val currency: String,
        val finalPrice: Double,
        val productVariantColorName: String,
        val discountedPrice: Double,
        val campaignPrice: Double,
        val recommendationId: Int
    ) : ShoppingCartEvent
    /**
     * Mirrors the fields of SendRecommendationsViewItemListOneEvent, with the per-item fields
     * suffixed 1 and the category fields left unsuffixed.
     */
    data class SendRecommendationsSelectItemEvent(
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
        val itemListName: String,
        val itemListId: String,
        val currency: String
    ) : ShoppingCartEvent
    /**
     * offset is an Int, and itemListName may be omitted, in which case it takes its declared
     * default.
     */
    data class OnQuickAddToBasketClick(
        val productId: String, val offset: Int, val itemListName: String = ""
    ) : ShoppingCartEvent
    data class OnSizeChangeClick(
        val cartItem: CartItem
    ) : ShoppingCartEvent

    data object CloseSizeEditModal : ShoppingCartEvent

    data class OnAddFavorite(
        val cartItem: CartItem
    ) : ShoppingCartEvent
    data class OnRemoveFavorite(
        val cartItem: CartItem
    ) : ShoppingCartEvent
    data class OnQuantityDeleteItem(
        val cartItem: CartItem
    ) : ShoppingCartEvent

    data class OnQuantityDeleteAndFavoriteItem(
        val cartItem: CartItem
    ) : ShoppingCartEvent

    /**
     * ShowDeleteAndFavoriteDialog and ShowDeleteDialog carry the item, while their
     * DismissDeleteAndFavoriteDialog and DismissDeleteDialog counterparts carry none.
     */
    data class ShowDeleteAndFavoriteDialog(
        val cartItem: CartItem
    ) : ShoppingCartEvent

    data class ShowDeleteDialog(
        val cartItem: CartItem
    ) : ShoppingCartEvent

    data object OnGiftPackageEditClick : ShoppingCartEvent

    data object OnGiftPackageCheckedChange : ShoppingCartEvent

    /**
     * imagePath is nullable and index locates the chosen sticker, while StickerRemoved carries no
     * index at all.
     */
    data class StickerSelected(val imagePath: String?, val index: Int) : ShoppingCartEvent
    data object StickerRemoved : ShoppingCartEvent
    /** Kullanıcı özel paket sticker bölümünde zoom simgesine bastı. */
    data class StickersZoomClicked(val selectedIndex: Int) : ShoppingCartEvent

    data object CloseDetailDialog : ShoppingCartEvent

    data object CloseStickerZoomSheet : ShoppingCartEvent

    /** Kullanıcı üstteki sticker'ın zoom simgesine bastı. */
    data object TopStickerZoomClicked : ShoppingCartEvent

    /**
     * Carries the new checked state, unlike OnGiftPackageCheckedChange and MessageNoteChecked,
     * which are data objects with no value.
     */
    data class OnCheckedGiftNote(val giftNoteChecked: Boolean) : ShoppingCartEvent

    data object SaveSpecialGiftSelections : ShoppingCartEvent

    data object OnCloseSpecialGiftPackageSheet : ShoppingCartEvent

    data object MessageNoteChecked : ShoppingCartEvent

    data object OnClosePurchaseCostMessage : ShoppingCartEvent

    data object StopPerformanceMonitoring : ShoppingCartEvent
}
