/*
 * Holds the shopping cart screen's whole state as one immutable value implementing IViewState. It
 * gathers the cart items, cargo headers, order summary rows, coupon and gift card models, dialog
 * and modal flags, feature toggles and recommendation data. A few computed getters at the end
 * combine raw flags into visibility decisions, so they always follow the stored fields. Updates
 * are made by building a new instance, usually with the data class copy, rather than by changing
 * fields.
 */
package com.zenlelor.checkout.shoppingCart

import com.zenlelor.base.IViewState
import com.zenlelor.checkout.checkout.model.SummaryListModel
import com.zenlelor.checkout.shoppingCart.model.CargoHeader
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.checkout.shoppingCart.model.CouponModel
import com.zenlelor.checkout.shoppingCart.model.EmptyCartModel
import com.zenlelor.checkout.shoppingCart.model.EmptyCartRowUiModel
import com.zenlelor.checkout.shoppingCart.model.GiftCardAndPointsModel
import com.zenlelor.checkout.shoppingCart.model.GiftPackage
import com.zenlelor.checkout.shoppingCart.model.GiftPointModel
import com.zenlelor.checkout.shoppingCart.model.KaspiModel
import com.zenlelor.checkout.shoppingCart.model.QuickAddToBasket
import com.zenlelor.editsize.model.EditSizeArguments
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.network.shoppingCart.model.ShoppingCartCheckoutModel
import com.zenlelor.network.shoppingCart.model.ShoppingCartEarnPointsModel

/**
 * Only isForceLoading has no default, so every construction must pass it, while every other field
 * falls back to false, null, an empty list or a fresh default model. Because this is a data class,
 * two states with equal fields compare equal. A few flags, such as isEditSizeModalOpen,
 * showGiftPackageFirst and shouldScrollToTop, are nullable Booleans, so readers must tell null
 * apart from false.
 */
data class ShoppingCartState(
    val isForceLoading: Boolean,
    val isTurkey: Boolean = false,
    val isLoading: Boolean = false,
    val isUserGuest: Boolean = false,
    val items: List<CartItem>? = null,
    val cargoHeader: CargoHeader? = null,
    val clickAndCollectCargoHeader: CargoHeader? = null,
    val orderSummary: List<SummaryListModel>? = null,
    val giftPointModel: GiftPointModel? = null,
    val couponModel: CouponModel = CouponModel(),
    val giftCardAndPointsModel: GiftCardAndPointsModel = GiftCardAndPointsModel(),
    val orderSummaryDiscountExpandToggle: Boolean = true,
    val bottomOrderSummaryExpandToggle: Boolean = false,
    val bottomOrderSummaryDiscountExpandToggle: Boolean = false,
    val emptyCartModel: EmptyCartModel? = null,
    val totalPrice: String? = null,
    val totalPriceWithoutCurrency: String? = null,
    val giftPackage: GiftPackage? = null,
    val isDeleteAndAddFavoriteDialogOpen: Boolean = false,
    val isDeleteDialogOpen: Boolean = false,
    val deleteQueueCartItem: CartItem? = null,
    val isFromQuickAddToBasket: Boolean = false,
    val quickAddToBasket: QuickAddToBasket? = null,
    val emptyCartRowUiModel: EmptyCartRowUiModel = EmptyCartRowUiModel(),
    val basketOfferHeader: String? = null,
    val usedGiftCardPointPriceAmount: Double? = null,
    val isEditSizeModalOpen: Boolean? = false,
    val editSizeArguments: EditSizeArguments? = null,
    val specialGiftWrappingEnabled: Boolean = false,
    val giftWrappingEnabled: Boolean = false,
    val giftCardCheck : Boolean = false,
    val rewardPointUsageEnabled : Boolean = false,
    val codeCouponUsageEnabled : Boolean = false,
    val currencyName : String? = null,
    val isBasketEmpty: Boolean = false,
    val giftPackageShowEnabled: Boolean = false,
    val isSpecialGiftEdit: Boolean = false,
    val cultureModel: CultureModel? = null,
    val kaspiModelList: List<KaspiModel>? = null,
    val earnedGiftPoint: Double = 0.0,
    val orderEarnPoints: String? = null,
    val orderEarnPointsAmount: String? = null,
    val sceneName: String? = null,
    val offset: Int? = null,
    val showGiftPackageFirst:Boolean? = null,
    val shoppingCartCheckoutModel: ShoppingCartCheckoutModel? = null,
    val recommendationId: Int? = null,
    val emptyBasketClickButton: Boolean = false,
    val shouldScrollToTop: Boolean? = null,
    val showGCPurchaseCostMessage: Boolean = true,
    val shoppingCartEarnedPointList : List<ShoppingCartEarnPointsModel> = emptyList(),
    val giftClubPointViewEnabled : Boolean = false,
    val giftClubTierEnableApp : Boolean = false,
    val isFindMySizeVisible: Boolean = false,
    val showCCProgressBar: Boolean = false,
    val showAddressProgressBar: Boolean = false,
    val basketRecommendationProducts: List<ProductBanner>? = null,
    val newBasketVariant: Boolean = false,
    val showLastVisited: Boolean = false,
    val getShoppingCartItemCount: Int? = null,
    val isMorocco : Boolean = false,
    val giftNoteChecked: Boolean = false,
    val guestFavoriteDisabled: Boolean = false,
    val spentPointsMultipleTimes: Int? = null,
    val isApiLoading: Boolean = false,
    val isPageLoading: Boolean = false,
    val isMostInnerLoading: Boolean = false,
    val isSpecialGiftLoading: Boolean = false,
    val isGiftClubUseButtonProgress: Boolean = false,
    val cardAndPointsLoading: Boolean = false,
    val shouldCheckToRewardPoint: Boolean = false,
    val isShoppingCartContentLoading: Boolean = false
) : IViewState {
    // The error shows only when both flags are true. For example, isBasketEmpty = true with
    // emptyBasketClickButton = false gives false, so an empty basket alone shows no error until
    // the button flag is also set.
    val showEmptyValidationError: Boolean
        get() = isBasketEmpty && emptyBasketClickButton
    // Coupon visibility depends on nothing but codeCouponUsageEnabled.
    val isCouponViewVisible: Boolean
        get() {
            // No item count or user type is checked, so a guest or an empty cart still sees the
            // coupon view when the flag is on.
            return codeCouponUsageEnabled
        }
    // All three flags must be true. With specialGiftWrappingEnabled = true, giftWrappingEnabled =
    // true and giftPackageShowEnabled = false, the result is false.
    val isGiftPackageVisible: Boolean
        get() = specialGiftWrappingEnabled && giftWrappingEnabled && giftPackageShowEnabled

    // Reads isShouldVisible through safeGetFalse. The model defaults to a fresh
    // GiftCardAndPointsModel, so this getter never reads from a null model.
    val isGiftCardAndPointsVisible: Boolean
        get() = giftCardAndPointsModel.isShouldVisible.safeGetFalse()
}
