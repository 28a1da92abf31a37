/*
 * Chooses how an external payment page is opened at checkout and tracks app-to-app payments until
 * they finish or are cancelled. showPaymentPopup picks a webview or browser route from the payment
 * type's in-app flag and enum, building the page URL with getFullPaymentUrl when needed. The
 * chosen route is stored in the otherPayment part of CheckoutState, and completeAppToAppPayment
 * and cancelAppToAppPayment coordinate through its isChecking flag. A polling coroutine ends early
 * once isChecking is cleared, otherwise after about ten seconds it calls on3dResult with the
 * stored orderIndex. Basket reset and analytics calls are passed straight through to the injected
 * services.
 */
package com.zenlelor.checkout.checkout

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.ModalStateEnum
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.coroutines.delay

/**
 * Holds CheckoutState and emits CheckoutEvent through BaseViewModel; preferences supply the
 * customer identity and language used in payment URLs.
 */
class CheckoutViewModel(
    private val settingsPref: ISettingsSharedPref,

    private val authManager: IAuthenticationSharedPref,

    private val basketSharedPref: IBasketSharedPref,

    private val insiderService: InsiderService,

    private val firebaseService: FirebaseService

) :
    BaseViewModel<CheckoutState, CheckoutEvent>() {

    /**
     * The non-null assertions on guestId (when customerId is null), paymentType.id and
     * maxiAppHashData throw a NullPointerException on the routes that call getFullPaymentUrl.
     */
    private fun showPaymentPopup(
        paymentType: PaymentType,
        formData: String,
        responseStr: String?,
        orderId: String? = null,
        maxiAppHashData: String? = null,
        orderIndex: Long?
    ) {
        // Only an explicit false enters this branch, because null == false is false, so a null
        // flag falls through to the in-app check below.
        if (paymentType.isOpenUrlInApp == false) {
            when (paymentType.paymentType) {
                PaymentTypesEnum.KLARNA -> {
                    // Nothing is opened for Klarna here
                }

                // SET_CARD and HEPSI_PAY share the Hepsipay webview and receive the raw formData.
                PaymentTypesEnum.SET_CARD,
                PaymentTypesEnum.HEPSI_PAY -> openOtherPaymentHepsipayWebview(
                    formData,
                    responseStr.safeGet()
                )

                // These types pass formData straight to the V2 webview without building a URL.
                PaymentTypesEnum.CRAFTGATE_ALFA_BANK,
                PaymentTypesEnum.TEQPAY_VODAFONE,
                PaymentTypesEnum.TEQPAY_TOSLA,
                PaymentTypesEnum.PAY_TABS_SOUHOOLA,
                PaymentTypesEnum.TEQPAY_SODEXO -> {
                    openOtherPaymentV2Webview(formData, responseStr.safeGet(), paymentType)
                }

                else -> {
                    // A bank-credit form that is not already an https address goes to the older
                    // webview; all other cases get a URL from getFullPaymentUrl.
                    if (paymentType.isBankCredits() && !formData.startsWith("https")) {
                        openOtherPaymentWebview(formData, responseStr.safeGet())
                    } else {
                        openOtherPaymentV2Webview(
                            getFullPaymentUrl(
                                paymentType = paymentType,
                                formData = formData.safeGet(),
                                orderId = orderId.safeGet(),
                                customerId = authManager.customerId ?: authManager.guestId!!,
                                paymentTypeId = paymentType.id!!,
                                maxiAppHashData = maxiAppHashData!!,
                                langIndex = settingsPref.cultureModel?.languageIndex.safeGet()
                                    .toString(),
                                customerEmail = authManager.authModel?.email
                                    ?: authManager.customerGuestEmail
                            ),
                            responseStr.safeGet(),
                            paymentType
                        )
                    }
                }
            }
        } else if (paymentType.isOpenUrlInApp.safeGetFalse()) {
            // Kaspi keeps its raw formData and orderIndex in the in-app webview, while every other
            // in-app type opens a built URL in the browser.
            if (paymentType.paymentType == PaymentTypesEnum.CRAFT_GATE_KASPI) {
                openOtherPaymentKaspiWebview(
                    formData,
                    orderIndex,
                    paymentType,
                    responseStr.safeGet()
                )
            } else {
                openOtherPaymentBrowser(
                    getFullPaymentUrl(
                        paymentType = paymentType,
                        formData = formData.safeGet(),
                        orderId = orderId.safeGet(),
                        customerId = authManager.customerId ?: authManager.guestId!!,
                        paymentTypeId = paymentType.id!!,
                        maxiAppHashData = maxiAppHashData!!,
                        langIndex = settingsPref.cultureModel?.languageIndex.safeGet().toString(),
                        customerEmail = authManager.authModel?.email
                            ?: authManager.customerGuestEmail
                    ),
                    responseStr ?: "",
                    orderIndex,
                    paymentType
                )
            }
        }
    }

    private fun openOtherPaymentKaspiWebview(
        formData: String,
        orderIndex: Long?,
        paymentType: PaymentType,
        callbackUrl: String
    ) {
        // Closes the Kaspi, Kaspi rate and cross-app modals so the webview is the only one open,
        // and saves orderIndex and paymentType for the app-to-app check.
        setState {
            copy(
                otherPayment = otherPayment.copy(
                    kaspiModal = ModalStateEnum.CLOSE,
                    kaspiRateModal = ModalStateEnum.CLOSE,
                    crossAppModal = ModalStateEnum.CLOSE,
                    webViewModal = ModalStateEnum.OPEN,
                    orderIndex = orderIndex,
                    webViewFormData = formData,
                    webViewCallbackUrl = callbackUrl,
                    paymentType = paymentType,
                ),
            )
        }
        TimberTagsEnum.Checkout.sendLog("openOtherPaymentKaspiWebview")
    }

    private fun getFullPaymentUrl(
        paymentType: PaymentType,
        formData: String,
        orderId: String,
        customerId: String,
        paymentTypeId: String,
        maxiAppHashData: String,
        langIndex: String,
        customerEmail: String?
    ): String {
        // Without a webViewUrl, formData is returned unchanged as the address.
        return if (paymentType.webViewUrl.isNullOrEmpty()) {
            formData
        } else {
            when (paymentType.paymentType) {

                // For example, with webViewUrl U, BE_PAID gives
                // "U?customerEmail=E&customerId=C&paymentTypeId=P&langIndex=L", and other types
                // swap the email for orderId and hashData; a null email is written as the text
                // "null".
                PaymentTypesEnum.BE_PAID,
                PaymentTypesEnum.BE_PAID_HALVA_CARD -> {
                    "${paymentType.webViewUrl}?" +
                            "customerEmail=${customerEmail}&" +
                            "customerId=${customerId}&" +
                            "paymentTypeId=${paymentTypeId}&" +
                            "langIndex=${langIndex}"
                }

                else -> {
                    "${paymentType.webViewUrl}?" +
                            "orderId=${orderId}&" +
                            "customerId=${customerId}&" +
                            "paymentTypeId=${paymentTypeId}&" +
                            "hashData=${maxiAppHashData}&" +
                            "langIndex=${langIndex}"
                }
            }
        }
    }

    fun completeAppToAppPayment() {
        val paymentType = getCurrentState().otherPayment.paymentType
        // Polling starts only for an in-app payment with a stored orderIndex and when no check is
        // already running, so repeated calls do not start a second loop.
        if (paymentType?.isOpenUrlInApp.safeGetFalse() &&
            getCurrentState().otherPayment.orderIndex != null &&
            !getCurrentState().otherPayment.isChecking
        ) {
            // The loading indicator is shown for every type except Kaspi, and isCanceled is reset
            // from any earlier cancel.
            setState {
                copy(
                    isLoading = getCurrentState().otherPayment.paymentType?.paymentType != PaymentTypesEnum.CRAFT_GATE_KASPI,
                    otherPayment = otherPayment.copy(
                        isChecking = true,
                        isCanceled = false
                    )
                )
            }
            val attempts = 10
            launch {
                // Waits while the app-to-app payment is being checked, then reports the result
                repeat(attempts) {
                    // Checks once per second for up to ten tries; if cancelAppToAppPayment clears
                    // isChecking at 3.5 s, the check at 4 s returns without reporting.
                    if (!getCurrentState().otherPayment.isChecking) return@launch
                    delay(1000)
                }
                // Reached only when isChecking stayed set for all ten tries.
                on3dResult(getCurrentState().otherPayment.orderIndex, null)
            }
        }
    }

    /**
     * Clears isChecking so the polling loop in completeAppToAppPayment exits, and marks the
     * payment as cancelled; it does nothing when no check is running.
     */
    fun cancelAppToAppPayment() {
        if (getCurrentState().otherPayment.isChecking) {
            setState {
                copy(
                    otherPayment = otherPayment.copy(
                        isChecking = false,
                        isInquire = false,
                        isCanceled = true
                    )
                )
            }
        }
    }

    /**
     * Passes null for both arguments, unlike the polling path, which passes the stored orderIndex.
     */
    private fun gotoCartKaspi() {
        on3dResult(null, null)
    }

    /**
     * Sets the basket item count to zero and clears the gift card in shared preferences once an
     * order has gone through.
     */
    fun doAfterOrderSuccess() {
        basketSharedPref.setBasketItemCount(0)
        basketSharedPref.resetGiftCard()
    }

    fun insiderTagPaymentViewEvent() {
        insiderService.tagPaymentViewEvent()
    }

    /**
     * Passes the screen name and class straight to FirebaseService.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
