/*
 * Builds checkout analytics from the cart held in the view model's current state and chooses the
 * cart's free-shipping bar text. sendBeginCheckoutEvent runs on the IO dispatcher. It turns each
 * cart item into Firebase bundles, Adjust events and Amplitude products, then sends
 * begin-checkout, screen and tracking events. getFreeCargoMessage chooses a localized cargo-bar
 * string from the basket model and the region settings.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeProduct
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.shoppingCart.model.ShoppingCartModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ShoppingCartViewModel(
    val firebaseService: FirebaseService,
    val adjustService: AdjustService,
    private val trackingHelper: TrackingHelper,
) : BaseViewModel<ShoppingCartState, ShoppingCartEvent>(
    initialState = ShoppingCartState(),
) {

    private fun sendBeginCheckoutEvent() {
        // currentState is read again at each use inside this coroutine, so if the state is
        // replaced while it runs, the events may carry values from different states.
        viewModelScope.launch(Dispatchers.IO) {
            val items = ArrayList<Bundle>()
            // When items is null, no bundles or Adjust events are built, but the Firebase
            // begin-checkout event is still sent with an empty list.
            currentState.items?.forEach {
                // The breadcrumb is split on slashes, so "A/B/C" gives categories A, B and C, and
                // "A/B" gives A, B and an empty third category.
                val category = it.breadCrumb?.split("/")
                val price = FinalPriceCalculator.finalPrice(
                    it.productPriceInclTax,
                    it.productVariantDiscountedPriceInclTax.safeGet(),
                    it.productVariantCampaignDiscountedPriceInclTax
                ).safeGet()
                items.add(
                    firebaseService.getProductBundle(
                        productLongCode = it.productLongCode ?: "",
                        productName = it.name,
                        brand = it.brandName ?: "",
                        category1 = category?.getOrNull(0) ?: "",
                        category2 = category?.getOrNull(1) ?: "",
                        category3 = category?.getOrNull(2) ?: "",
                        variant = it.colorVariantName ?: "",
                        price = price,
                        productScreen = "Begin Checkout Screen",
                        quantity = it.quantity,
                        "",
                        ""
                    )
                )
                // This runs once per item, inside the loop, and each call carries the whole cart
                // total rather than that item's price.
                adjustService.sendBasketToCheckoutEvent(
                    it.productLongCode ?: "",
                    it.productLongCode ?: "",
                    currentState.totalPriceWithoutCurrency ?: "",
                    ContentManager.regionsSettingModel?.currencyName ?: ""
                )
            }

            // class name taken from the first Kotlin frame on the call stack
            val beginCheckoutClassName = Thread.currentThread().stackTrace
                .first { it.fileName?.endsWith(".kt") ?: false }
                .fileName?.removeSuffix(".kt") ?: "Unknown"
            // The name comes from the first stack frame whose file ends in ".kt". The call to
            // first throws if no frame matches, and "Unknown" is used only when that frame's file
            // name is null.
            Timber.d("ClassNameLog:: className: $beginCheckoutClassName")
            firebaseService.sendBeginCheckoutEvent(
                "Begin Checkout Screen",
                beginCheckoutClassName,
                ContentManager.regionsSettingModel?.currencyName ?: "",
                currentState.totalPriceWithoutCurrency?.toDoubleOrNull().safeGet(),
                items,
            )

            // firebase screen event
            val screenClassName = Thread.currentThread().stackTrace
                .first { it.fileName?.endsWith(".kt") ?: false }
                .fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $screenClassName")
            firebaseService.sendScreenEvent(
                "Checkout Login Screen",
                screenClassName
            )
            insiderService.tagBeginCheckout()

            // amplitude
            val amplitudeClassName = Thread.currentThread().stackTrace
                .first { it.fileName?.endsWith(".kt") ?: false }
                .fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $amplitudeClassName")
            amplitudeService.sendBeginCheckoutEvent(
                scName = "Begin Checkout Screen",
                scClass = amplitudeClassName,
                basketCurrencyName = ContentManager.regionsSettingModel?.currencyName ?: "",
                totalPrice = currentState.totalPriceWithoutCurrency?.toDoubleOrNull().safeGet(),
                basketItemList = currentState.items?.map {
                    // Amplitude products take productPriceInclTax as it is, while the Firebase
                    // bundles above use the calculated final price.
                    AmplitudeProduct(
                        productLongCode = it.productLongCode ?: "",
                        name = it.name ?: "",
                        brand = it.brandName ?: "",
                        category1 = it.breadCrumb?.split("/")?.getOrNull(0) ?: "",
                        category2 = it.breadCrumb?.split("/")?.getOrNull(1) ?: "",
                        category3 = it.breadCrumb?.split("/")?.getOrNull(2) ?: "",
                        variant = it.colorVariantName ?: "",
                        price = it.productPriceInclTax.safeGet(),
                        quantity = it.productVariantIndex
                    )
                } ?: emptyList()
            )
            // orEmpty passes an empty string when no total is set.
            trackingHelper.sendCheckoutScreenViewEvent(currentState.totalPriceWithoutCurrency.orEmpty())
        }
    }

    /**
     * The click-and-collect branch applies only when all three conditions hold. If any of them
     * fails, the regular cargo-bar rules below decide the text from the standard progress-bar
     * model.
     */
    private fun getFreeCargoMessage(basket: ShoppingCartModel?, isClickAndCollect: Boolean = false): String {
        if (isClickAndCollect && currentState.showCCProgressBar && basket?.hasClickCollectCargo.safeGetFalse()) {
            // The free-shipping text needs both the enabled bar and a remaining amount of at most
            // zero. A remaining amount of 25.0 gives the remaining text instead.
            if (ContentManager.regionsSettingModel?.freeCargoBarEnabled.safeGetFalse()
                && !(basket?.shoppingCartMobileProgressBarClickCollectModel?.cargoFreeRemainingAmount.safeGet() > 0.0)
            ) {
                return localRemote("clickcollect.cart.cargobar.freeshipping")
            }
            // The @remainingAmount placeholder is replaced regardless of letter case. When the bar
            // is disabled, this text is shown even if nothing remains.
            return localRemote("clickcollect.cart.cargobar.remaining").replace(
                "@remainingAmount",
                basket?.shoppingCartMobileProgressBarClickCollectModel?.cargoFreeRemainingAmount.getPriceWithCurrency(),
                ignoreCase = true
            )
        }
        // Here the basket's hasFreeCargo flag decides the message, not the remaining amount.
        if (ContentManager.regionsSettingModel?.freeCargoBarEnabled.safeGetFalse()) {
            if (basket?.hasFreeCargo.safeGetFalse())
                return localRemote("cart.cargobar.freeshipping")
            else
                return localRemote("cart.cargobar.remaining").replace(
                    "@remainingAmount",
                    basket?.shoppingCartMobileProgressBarModel?.cargoFreeRemainingAmount.getPriceWithCurrency(),
                    ignoreCase = true
                )
        } else {
            // With the bar disabled, the remaining text is always returned, even when the basket
            // already has free cargo.
            return localRemote("cart.cargobar.remaining").replace("@remainingAmount",
                basket?.shoppingCartMobileProgressBarModel?.cargoFreeRemainingAmount.getPriceWithCurrency(),
                ignoreCase = true)
        }

    }
}
