/*
 * Holds the cart screen's state and rebuilds parts of it from the cart repository. State lives in
 * BaseViewModel and is read through currentState and replaced through setState copies. The two
 * private builders make state copies that either keep or reset the gift card/points and empty-row
 * models. sendEvents forwards a fetched cart and some current order data on the IO dispatcher.
 * getBasketForSpecialGiftChange fetches the cart again after a special gift package change, then
 * writes a new order summary, total and gift package in one setState.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.SummaryListModel
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.checkout.shoppingCart.model.EmptyCartRowUiModel
import com.zenlelor.checkout.shoppingCart.model.GiftCardAndPointsModel
import com.zenlelor.checkout.shoppingCart.model.GiftPackage
import com.zenlelor.checkout.shoppingCart.model.SpecialGiftPackageState
import com.zenlelor.checkout.shoppingCart.model.toUiModel
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.model.RegionSettingModel
import com.zenlelor.network.checkout.responseModel.GiftPackageTypeEnum
import com.zenlelor.network.shoppingCart.model.ShoppingCartModel
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShoppingCartViewModel(
    val repository: IShoppingCartRepository,
) : BaseViewModel<ShoppingCartState, ShoppingCartEvent>() {

    // Keeps the current cart rows when showCartRows is set, otherwise resets them,
    // and applies the region's gift, gift card, reward point and coupon switches.
    private fun buildBasketState(
        showCartRows: Boolean,
        regionSettings: RegionSettingModel,
        scrollTop: Boolean,
        state: ShoppingCartState,
    ): ShoppingCartState = state.copy(
        scrollTop = scrollTop,
        giftCardAndPointsModel = if (showCartRows) currentState.giftCardAndPointsModel else GiftCardAndPointsModel(),
        emptyCartRowUiModel = if (showCartRows) currentState.emptyCartRowUiModel else EmptyCartRowUiModel(),
        isSpecialGiftWrappingEnabled = regionSettings.specialGiftWrappingEnabled.safeGetFalse(),
        isGiftWrappingEnabled = regionSettings.giftWrappingEnabled.safeGetFalse(),
        isGiftCardEnabled = regionSettings.giftCardCheck.safeGetFalse(),
        isRewardPointUsageEnabled = regionSettings.rewardPointUsageEnabled.safeGetFalse(),
        isCodeCouponUsageEnabled = regionSettings.codeCouponUsageEnabled.safeGetFalse(),
        shouldCheckToRewardPoint = false,
    )

    /**
     * Same as buildBasketState but leaves the region switches and shouldCheckToRewardPoint as they
     * are in state. The kept rows are read from currentState, not from the state argument.
     */
    private fun buildBasketStateSimple(
        showCartRows: Boolean,
        scrollTop: Boolean,
        state: ShoppingCartState,
    ): ShoppingCartState = state.copy(
        scrollTop = scrollTop,
        emptyCartRowUiModel = if (showCartRows) currentState.emptyCartRowUiModel else EmptyCartRowUiModel(),
        giftCardAndPointsModel = if (showCartRows) currentState.giftCardAndPointsModel else GiftCardAndPointsModel(),
    )

    /**
     * The model may be null, since sendEvents is called straight on the nullable reference.
     */
    private fun sendEvents(model: ShoppingCartModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            // isMegabusOpen is true only when the order has a non-empty megabusItems list. A
            // missing order or list gives null, which safeGetFalse turns into false.
            model.sendEvents(
                isLogin = isLogin,
                scrollTop = currentState.scrollTop,
                listId = currentState.order?.variantTileListId,
                isMegabusOpen = currentState.order?.megabusItems?.isNullOrEmpty()?.not().safeGetFalse(),
            )
        }
    }

    /**
     * Özel hediye paketi değişikliğinden sonra sepeti yeniden çeker; sipariş özetindeki toplam
     * satırını günceller, ücretli hediye paketi satırını ekler ya da kaldırır ve hediye paketi
     * durumunu yeniler.
     */
    internal fun getBasketForSpecialGiftChange() {
        // scrollTop is cleared before the request, so the state shown while the cart loads asks
        // for no scroll. The final copy clears it again.
        setState { copy(scrollTop = false) }
        // On error only isPageLoading is reset, and the old summary and gift package stay in
        // state. A total of zero or less, or a null one, becomes null through takeIf, so 0.0 gives
        // a price formatted from null.
        launch(block = {
            val model = repository.getShoppingCarts()
            val absoluteTotal = model?.getAbsoluteTotal.takeIf { it.safeGet() > 0.0 }
            val summaryList = mutableListOf<SummaryListModel>()
            summaryList.addAll(
                currentState.orderSummary
                    ?.map { item ->
                        if (item.isTotalAmount()) {
                            // Only the total row is rebuilt, with the localized sum label, the
                            // filtered total and bold text. Every other row keeps its order and
                            // content.
                            item.copy(
                                key = localRemote("sum"),
                                price = absoluteTotal?.toString().getPriceWithCurrency(),
                                isBold = true,
                            )
                        } else {
                            item
                        }
                    } ?: emptyList()
            )
            val paidGiftPackageTitle = localRemote("paid.gift.package.title")
            if (model?.hasPaidGiftPackage.safeGetFalse()) {
                // A paid package row already in the summary is not added twice. If the cargo has
                // no giftPackageInclTax, no row is added.
                if (summaryList.none { it.key == paidGiftPackageTitle }) {
                    model?.cargo?.giftPackageInclTax?.let { giftPackagePrice ->
                        summaryList.add(
                            SummaryListModel(
                                paidGiftPackageTitle,
                                giftPackagePrice.toString().getPriceWithCurrency()
                            )
                        )
                    }
                }
            } else {
                // With no paid package, every row whose key is the paid gift package title is
                // dropped, so a stale row cannot stay.
                summaryList.removeAll { it.key == paidGiftPackageTitle }
            }
            setState {
                // Formatted from getAbsoluteTotalString, not from the filtered absoluteTotal, so a
                // zero total still comes from the model here.
                val totalPrice = model?.getAbsoluteTotalString.getPriceWithCurrency()
                val totalPriceString = model?.getAbsoluteTotalString
                // An existing giftPackage keeps all its fields except isPaidGiftPackage, which
                // follows the fetched package's typeId. With none in state, a new one is built
                // with the product image path based on cdnPath, or "" when global settings are
                // missing.
                val updatedGiftPackage = currentState.giftPackage?.copy(
                    isPaidGiftPackage = model?.giftPackage?.typeId == GiftPackageTypeEnum.PAID_GIFT_PACKAGE.value
                ) ?: GiftPackage(
                    specialGiftPackageState = SpecialGiftPackageState(
                        packageProduct = model?.giftPackage?.toUiModel(ContentManager.globalSettings?.cdnPath ?: ""),
                        packagePrice = model?.cargo?.giftPackageInclTax.getPriceWithCurrency(),
                    ),
                    isOpenSpecialGiftPackageSheet = currentState.giftPackage?.isOpenSpecialGiftPackageSheet.safeGetFalse(),
                    isPaidGiftPackage = model?.giftPackage?.typeId == GiftPackageTypeEnum.PAID_GIFT_PACKAGE.value,
                )
                // One copy sets the summary, totals and gift package together and ends the loading
                // flag.
                copy(
                    scrollTop = false,
                    isPageLoading = false,
                    orderSummary = summaryList,
                    totalPrice = totalPrice,
                    totalPriceString = totalPriceString,
                    giftPackage = updatedGiftPackage,
                )
            }
        }, onError = {
            setState { copy(isPageLoading = false) }
        })
    }
}
