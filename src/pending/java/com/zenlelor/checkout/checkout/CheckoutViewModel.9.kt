/*
 * Drives the checkout screen's state for saved-card validation, 3-D Secure and alternative-payment
 * pages, and payment errors. Every change goes through setState with copy, so each method replaces
 * only the sub-models it touches and keeps the rest of the state. Validation returns its result at
 * once, but the state sees it only after a 500 ms debounce, tagged with a running counter. The 3D
 * result path first closes all payment pages. It then either navigates to success or shows the
 * error modal built by handlePaymentError, which also reports the error to the analytics services.
 */
package com.zenlelor.checkout.checkout

import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.CheckoutValidationStateByOrder
import com.zenlelor.checkout.checkout.model.ModalStateEnum
import com.zenlelor.checkout.checkout.model.PaymentErrorTypeEnum
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.checkout.viewmodel.validateAddress
import com.zenlelor.checkout.util.model.CreditCardSecurityModel
import com.zenlelor.checkout.util.model.ResultErrorCodeEnum
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class CheckoutViewModel(
    private val authManager: IAuthenticationSharedPref,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
) : BaseViewModel<CheckoutState, CheckoutEvent>() {

    /**
     * Incremented on every debounced validation update and passed along with the result.
     */
    private var updateCounter: Int = 0
    /**
     * Holds the pending debounced validation write. It is replaced on each updateValidationState
     * call, so only the last call within 500 ms reaches the state.
     */
    private var debounceJob: Job? = null

    /**
     * Runs the address, saved-card and contract checks at once, so the returned Boolean is ready
     * right away even though the state write is delayed. All four checks must pass: a saved card
     * chosen with an unaccepted contract returns false.
     */
    private fun validatePaymentSavedCard(isValidateActive: Boolean = true): Boolean {
        val addressResult = validateAddress()
        // Any non-null saved card counts as a valid payment type, whatever card it is.
        val isPaymentTypeOk = getCurrentState().savedCard.selectedSavedCard != null
        val (contractResult, privacyContractResult) = validateContract()

        updateValidationState(
            isValidateActive = isValidateActive,
            addressResult = addressResult,
            isPaymentTypeOk = isPaymentTypeOk,
            contractResult = contractResult,
            privacyContractResult = privacyContractResult,
        )

        return addressResult && isPaymentTypeOk && contractResult && privacyContractResult
    }

    /**
     * isValidateActive picks which field set is written. True fills the plain result fields,
     * including the privacy contract. False fills the V2 fields and leaves privacyContractResult
     * out entirely.
     */
    private fun updateValidationState(
        isValidateActive: Boolean,
        addressResult: Boolean,
        isPaymentTypeOk: Boolean,
        contractResult: Boolean,
        privacyContractResult: Boolean = true,
    ) {
        // Cancelling first means that three calls within 200 ms produce one state write, which
        // carries the third call's values.
        debounceJob?.cancel()
        debounceJob = viewModelScope.launch {
            delay(500)
            // The counter rises only when a delay completes, so cancelled calls use no number. The
            // new value lets observers tell a fresh result from the last one even when every
            // Boolean is unchanged.
            updateCounter++
            if (isValidateActive) {
                setState {
                    copy(
                        checkoutValidationStateByOrder = CheckoutValidationStateByOrder(
                            addressControlResult = addressResult,
                            paymentTypeControlResult = isPaymentTypeOk,
                            contractControlResult = contractResult,
                            privacyContractControlResult = privacyContractResult,
                            counter = updateCounter
                        )
                    )
                }
            } else {
                setState {
                    copy(
                        checkoutValidationStateByOrder = CheckoutValidationStateByOrder(
                            addressControlResultV2 = addressResult,
                            paymentTypeControlResultV2 = isPaymentTypeOk,
                            contractControlResultV2 = contractResult,
                            counter = updateCounter
                        )
                    )
                }
            }
        }
    }

    /**
     * Stores the form data and order index together with both success URLs from the global
     * settings; if no settings exist, both URLs are null. isSuccess true marks the 3D page as open
     * until onClose3dPage sets it to false.
     */
    private fun open3dWebview(formData: String, orderIndex: Long) {
        setState {
            copy(creditCardModel = creditCardModel.copy(creditCardSecurityModel = CreditCardSecurityModel(
                formData = formData,
                orderIndex = orderIndex,
                successUrl = ContentManager.getGlobalSettings()?.creditCardSecureSuccessUrl,
                successUrlMobilexpress = ContentManager.getGlobalSettings()?.creditCardSecureMobilExpressSuccessUrl,
                isSuccess = true))
            )
        }
    }

    /**
     * Shows only the progress bar, with both web modals closed, while keeping the form data and
     * callback URL in state for the page opened later.
     */
    private fun openOtherPaymentWebview(formData: String, callbackUrl: String) {
        setState {
            copy(
                otherPayment = this.otherPayment.copy(
                    isProgressBarVisible = ModalStateEnum.OPEN,
                    paywellWebv2ModalState = ModalStateEnum.CLOSE,
                    hepsipayWebModalState = ModalStateEnum.CLOSE,
                    paywellWebv2FormData = formData,
                    paywellWebv2CallbackUrl = callbackUrl
                )
            )
        }
    }

    /**
     * Same as the method above, but it opens the second web modal instead of the progress bar. It
     * writes into the same form data and callback URL fields.
     */
    private fun openOtherPaymentHepsipayWebview(formData: String, callbackUrl: String) {
        setState {
            copy(
                otherPayment = this.otherPayment.copy(
                    isProgressBarVisible = ModalStateEnum.CLOSE,
                    paywellWebv2ModalState = ModalStateEnum.CLOSE,
                    hepsipayWebModalState = ModalStateEnum.OPEN,
                    paywellWebv2FormData = formData,
                    paywellWebv2CallbackUrl = callbackUrl
                )
            )
        }
    }

    /**
     * Opens the first web modal, closes the progress bar and the other modal, and records which
     * payment type the page belongs to.
     */
    internal fun openOtherPaymentV2Webview(
        formData: String,
        callbackUrl: String,
        paymentType: PaymentType
    ) {
        setState {
            copy(
                otherPayment = this.otherPayment.copy(
                    isProgressBarVisible = ModalStateEnum.CLOSE,
                    paywellWebv2ModalState = ModalStateEnum.OPEN,
                    hepsipayWebModalState = ModalStateEnum.CLOSE,
                    paywellWebv2FormData = formData,
                    paywellWebv2CallbackUrl = callbackUrl,
                    selectedPaymentType = paymentType
                )
            )
        }
    }

    /**
     * Closes every payment modal, including the browser one, and keeps the form data, callback
     * URL, order index and payment type in state. It then emits OnOpenOtherPaymentApp so the UI
     * opens the payment outside the app.
     */
    private fun openOtherPaymentBrowser(
        formData: String,
        callbackUrl: String,
        orderIndex: Long?,
        paymentType: PaymentType?
    ) {
        setState {
            copy(
                otherPayment = this.otherPayment.copy(
                    isProgressBarVisible = ModalStateEnum.CLOSE,
                    paywellWebv2ModalState = ModalStateEnum.CLOSE,
                    hepsipayWebModalState = ModalStateEnum.CLOSE,
                    browserModalState = ModalStateEnum.CLOSE,
                    paywellWebv2FormData = formData,
                    paywellWebv2CallbackUrl = callbackUrl,
                    orderIndex = orderIndex,
                    selectedPaymentType = paymentType
                )
            )
        }
        sendLog(TimberTagsEnum.Checkout, "openOtherPaymentBrowser", formData)
        setEvent(
            CheckoutEvent.OnOpenOtherPaymentApp(formData = formData)
        )
    }

    /**
     * Closes every payment page in one state write. The security model copy is null-safe, so if
     * open3dWebview never ran it stays null.
     */
    private fun onClose3dPage() {
        setState {
            copy(
                creditCardModel = creditCardModel.copy(
                    creditCardSecurityModel = creditCardModel.creditCardSecurityModel?.copy(
                        isSuccess = false
                    )
                ),
                savedCard = savedCard.copy(
                    threeDSecureModalState = ModalStateEnum.CLOSE,
                    threeDSecureWebViewModalState = ModalStateEnum.CLOSE
                ),
                otherPayment = this.otherPayment.copy(
                    isProgressBarVisible = ModalStateEnum.CLOSE,
                    paywellWebv2ModalState = ModalStateEnum.CLOSE,
                    browserModalState = ModalStateEnum.CLOSE,
                    hepsipayWebModalState = ModalStateEnum.CLOSE,
                )
            )
        }
    }

    private fun on3dResult(orderIndex: Long?, errorMessage: String?) {
        sendLog(
            TimberTagsEnum.Checkout,
            "on3dResult",
            "orderIndex = $orderIndex , errorMessage = $errorMessage"
        )
        onClose3dPage()
        // Only a positive order index counts as success. A null, zero or negative index with a
        // null or empty message closes the pages and shows nothing.
        if (orderIndex != null && orderIndex > 0) {
            navigateSuccess(orderIndex)
        } else {
            if (!errorMessage.isNullOrEmpty()) {
                handlePaymentError(errorMessage)
            }
        }
    }

    /**
     * Entry point for payment and address failures. It ends processing, sends an analytics event
     * and opens the error modal.
     */
    fun handlePaymentError(
        errorMessage: String?, errorType: PaymentErrorTypeEnum? = PaymentErrorTypeEnum.Payment,
        isAddressError: Boolean = false,
        errorCode: Int? = null
    ) {
        // The processing flag is cleared before reporting, so the UI leaves its loading state even
        // when the error message is null.
        setCheckoutState { copy(isPaymentProcessing = false) }
        // Address errors go to the shipping-info events, with the user tagged guest when no access
        // token exists and member otherwise. All other errors go to the payment-info events,
        // tagged with the selected payment type's name.
        if (isAddressError) {
            // Log the class name
            val className =
                Thread.currentThread().stackTrace.first { it.fileName?.endsWith(".kt") == true }
                    .fileName
                    ?.removeSuffix(".kt") ?: "Unknown"

            // className is the first stack frame whose source file ends in .kt, with that suffix
            // removed.
            Timber.d("ClassNameLog:: className: $className")
            firebaseService.sendShippingInfoError(
                "shipping_info_error",
                className,
                "${if (authManager.getAuthModel()?.accessToken.isNullOrEmpty()) "guest" else "member"}",
                "Address", errorMessage ?: "",
            )
            insiderService.tagShippingInfoErrorEvent(errorMessage ?: "")
        } else {
            // Log the class name
            val className =
                Thread.currentThread().stackTrace.first { it.fileName?.endsWith(".kt") == true }
                    .fileName
                    ?.removeSuffix(".kt") ?: "Unknown"

            Timber.d("ClassNameLog:: className: $className")
            firebaseService.sendPaymentInfoError(
                "payment_info_error",
                className,
                getCurrentState().selectedPaymentTypesEnum.name,
                errorMessage ?: ""
            )
            insiderService.tagPaymentInfoErrorEvent(
                getCurrentState().selectedPaymentTypesEnum.name,
                errorMessage ?: ""
            )
        }
        // A null errorType falls back to Payment. errorCode is mapped through
        // ResultErrorCodeEnum.fromValue only when one is given; otherwise the modal's code is
        // null.
        setState {
            copy(
                paymentError = this.paymentError.copy(
                    errorMessage = errorMessage,
                    isPaymentErrorVisible = ModalStateEnum.OPEN,
                    errorType = errorType ?: PaymentErrorTypeEnum.Payment,
                    errorCode = errorCode?.let { ResultErrorCodeEnum.fromValue(it) }
                )
            )
        }
    }
}
