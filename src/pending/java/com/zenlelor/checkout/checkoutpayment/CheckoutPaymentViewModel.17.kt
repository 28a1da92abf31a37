/*
 * Runs parts of the checkout payment screen: it re-sends a card retrieval OTP with a two-minute
 * countdown, loads cart items and currency into state, builds product lists for Firebase,
 * Amplitude and tracking events, and opens the Kaspi web screen or asks the screen to open the
 * Kaspi app. Lasting changes go through setState copies of CheckoutPaymentState, and one-off
 * actions go through setEvent. sendPaymentInfoEvents reads the cartItems that
 * loadCartItemsForAnalytics stores, so it sends nothing if that load has not finished first. The
 * OTP countdown lives in one field, so a resend replaces the running timer.
 */
package com.zenlelor.checkout.checkoutpayment

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeProduct
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.network.savedcards.model.OtpTypeEnum
import com.zenlelor.network.savedcards.repository.ISavedCardsRepository
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository
import com.zenlelor.util.CountDownTimerManager
import kotlinx.coroutines.launch
import timber.log.Timber

class CheckoutPaymentViewModel constructor(
    private val shoppingCartRepository: IShoppingCartRepository,
    private val savedCardsRepository: ISavedCardsRepository,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
    private val amplitudeService: AmplitudeService,
    private val trackingHelper: TrackingHelper,
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    /**
     * Holds the running countdown so a new one can pause it before taking its place; it stays null
     * until the first successful OTP send.
     */
    private var lidioSmsVerificationTimer: CountDownTimerManager? = null

    private fun resendLidioOtp() {
        // isOtpButtonActive is set to null before the request, and the timer restarts only when
        // the response reports success, so a failed send leaves any earlier countdown running.
        setState {
            copy(
                isOtpButtonActive = null
            )
        }
        launch(
            request = {
                val res = savedCardsRepository.setMobilExpressOtp(
                    otpType = OtpTypeEnum.SendOTPForCardRetrieve
                )
                if (res.isSuccess) {
                    startLidioSmsVerificationTimer()
                }
            }
        )
    }

    private fun startLidioSmsVerificationTimer() {
        // Pausing the old timer first stops two countdowns from writing otpTimerText at once after
        // repeated resends.
        lidioSmsVerificationTimer?.pauseTimer()
        // 2 * 60 gives 120 seconds, and each tick writes the remaining seconds into otpTimerText
        // as an Int (119, 118, and so on); the timer runs in viewModelScope.
        lidioSmsVerificationTimer = CountDownTimerManager(
            totalSeconds = 2 * 60,
            scope = viewModelScope,
            onTick = { remainingSeconds ->
                setState {
                    copy(
                        otpTimerText = remainingSeconds.toInt(),
                    )
                }
            }
        ).also {
            it.startTimer()
        }
    }

    private fun loadCartItemsForAnalytics() {
        // A null cart becomes an empty list and a missing currency becomes an empty string, so
        // neither field is stored as null; errors are ignored by the empty onError.
        launch(
            request = {
                val shoppingCart = shoppingCartRepository.getShoppingCarts()
                val items = shoppingCart?.shoppingCartItems ?: emptyList()
                val currency = ContentManager.regionsSettingModel?.currencyName
                setState { copy(cartItems = items, currency = currency ?: "") }
            },
            onError = {}
        )
    }

    private fun sendPaymentViewEvent() {
        // Sends the screen view to Firebase with this class's simple name, then sends Adjust's
        // shipping and payment view event.
        firebaseService.sendScreenEvent(
            screenName = "checkout_payment_screen",
            className = this.javaClass.simpleName
        )
        adjustService.sendShippingPaymentViewEvent()
    }

    private fun sendPaymentInfoEvents() {
        viewModelScope.launch {
            val items = currentState.cartItems
            // With no items, Firebase, Amplitude and the tracking helper all get no event.
            if (items.isEmpty()) return@launch
            val firebaseProducts = ArrayList<Bundle>()
            val amplitudeProducts = ArrayList<AmplitudeProduct>()
            items.forEach { item ->
                val price = FinalPriceCalculator.finalPrice(item.productPriceInclTax, item.productVariantDiscountedPriceInclTax, item.productVariantCampaignDiscountedPriceInclTax).safeGet()
                // A missing quantity counts as 1.
                val quantity = item.quantity?.toLong() ?: 1L
                // A breadcrumb like "Woman/Dress/Mini" gives the category levels Woman, Dress and
                // Mini, and a shorter path leaves the missing levels as empty strings.
                val breadCrumbs = item.breadCrumb?.split("/")

                firebaseProducts.add(
                    Bundle().apply {
                        putString("item_id", item.productLongCode ?: "")
                        putString("item_name", item.productVariantName)
                        putString("item_brand", item.brandName)
                        putString("item_category", breadCrumbs?.getOrNull(0) ?: "")
                        putString("item_category2", breadCrumbs?.getOrNull(1) ?: "")
                        putString("item_category3", breadCrumbs?.getOrNull(2) ?: "")
                        putString("item_variant", item.parentColorName)
                        // Firebase gets the final price that FinalPriceCalculator picks from the
                        // list, discounted and campaign prices.
                        putDouble("price", price)
                        putString("item_list_name", "Checkout Payment Screen")
                        putLong("quantity", quantity)
                    }
                )

                // Amplitude gets productPriceInclTax, the plain price including tax, rather than
                // the final price put in the Firebase bundle.
                amplitudeProducts.add(
                    AmplitudeProduct(
                        productId = item.productLongCode ?: "",
                        productName = item.productVariantName ?: "",
                        brand = item.brandName ?: "",
                        index = item.productVariantIndex,
                        category = breadCrumbs?.getOrNull(0) ?: "",
                        subCategory = breadCrumbs?.getOrNull(1) ?: "",
                        childCategory = breadCrumbs?.getOrNull(2) ?: "",
                        color = item.parentColorName ?: "",
                        price = item.productPriceInclTax.safeGet(),
                    )
                )
            }

            // The total comes from state totalPrice and is not summed from the items.
            val totalValue = currentState.totalPrice.safeGet()
            val currency = currentState.currency
            val screenName = "Checkout Payment Screen"

            // Class name is taken from the first Kotlin file on the call stack
            val firebaseClassName = Thread.currentThread().stackTrace
                .first { it.fileName?.endsWith(".kt") ?: false }
                .fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $firebaseClassName")
            firebaseService.sendPaymentInfoEvent(screenName, firebaseClassName, firebaseProducts, currency, totalValue)

            val amplitudeClassName = Thread.currentThread().stackTrace
                .first { it.fileName?.endsWith(".kt") ?: false }
                .fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $amplitudeClassName")
            amplitudeService.sendPaymentInfoEvent(screenName, amplitudeClassName, amplitudeProducts, currency, totalValue, screenName)
            // The tracking helper gets the name of the selected payment method and the total as a
            // string.
            trackingHelper.sendPaymentInfoEvent(currentState.selectedPaymentMethod.name, totalValue.toString())
        }
    }

    private fun sendOtherPaymentClickEvent() {
        // Class name is taken from the first Kotlin file on the call stack
        val className = Thread.currentThread().stackTrace
            .first { it.fileName?.endsWith(".kt") ?: false }
            .fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // This event uses the label "Payment Screen", which differs from the "Checkout Payment
        // Screen" label in the payment info events.
        firebaseService.sendOtherPaymentClickEvent(
            screenName = "Payment Screen",
            className = className
        )
    }

    private fun openKaspiScreen(url: String, orderIndex: Long, callbackUrl: String?) {
        // Resets the success, failure, go-to-app button and loading flags, so results from an
        // earlier Kaspi attempt do not carry into the new web screen; the QR payment type is
        // copied from the currently selected other payment type.
        setState {
            copy(
                kaspiWebViewUrl = url,
                kaspiOrderIndex = orderIndex,
                kaspiCallbackUrl = callbackUrl,
                kaspiQrPaymentType = currentState.selectedOtherPaymentType,
                showKaspiWebScreen = true,
                isKaspiPaymentSuccess = false,
                isKaspiPaymentFailed = false,
                showKaspiGoToAppButton = false,
                isKaspiLoading = false
                )
        }
    }

    private fun onKaspiGoToApp() {
        // The URL shown in the web view doubles as the deeplink for OpenKaspiApp, and without a
        // stored URL no event is emitted.
        val deeplink = currentState.kaspiWebViewUrl ?: return
        setEvent(CheckoutPaymentEvent.OpenKaspiApp(deeplink))
    }

}
