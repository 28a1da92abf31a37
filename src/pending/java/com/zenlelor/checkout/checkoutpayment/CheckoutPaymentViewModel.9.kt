/*
 * Drives the checkout payment screen. Private handlers read currentState, change it through
 * setState copies, and call ICheckoutRepository inside launch blocks. Cash-on-delivery SMS works
 * in order: resend starts the countdown, then a successful verify or a close pauses it. Paying
 * validates first, then picks one order path from selectedPaymentMethod, or reports why validation
 * failed.
 */
package com.zenlelor.checkout.checkoutpayment

import androidx.lifecycle.viewModelScope
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import com.zenlelor.util.CountDownTimerManager

/**
 * State starts from a default CheckoutPaymentState handed to BaseViewModel.
 */
class CheckoutPaymentViewModel(
    private val checkoutRepository: ICheckoutRepository,
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>(
    CheckoutPaymentState()
) {

    /**
     * Null until the first resend starts a countdown; it holds at most one timer.
     */
    private var codSmsVerificationTimer: CountDownTimerManager? = null

    private fun verifyCodSms(code: String) {
        // Clears the previous error before the request, so an old message is not shown while
        // loading.
        setState { copy(codSmsVerificationLoading = true, codSmsVerificationError = null) }

        launch({
            val response = checkoutRepository.checkCustomerConfirmationSmsCode(code)
            // A null response or a null flag counts as invalid through safeGetFalse.
            val isValid = response?.response.safeGetFalse()
            // A true response marks the code validated and hides the verification panel. A false
            // one leaves the panel as it was and shows the response's errorMessage.
            setState {
                copy(
                    isCodSmsValidated = isValid,
                    showCodSmsVerification = if (response?.response.safeGetFalse()) false else showCodSmsVerification,
                    codSmsVerificationError = response?.errorMessage,
                    codSmsVerificationLoading = false
                )
            }
            if (response?.response.safeGetFalse()) {
                codSmsVerificationTimer?.pauseTimer()
            }
        }, {
            // On failure isCodSmsValidated is left unchanged; only the error text and the loading
            // flag change.
            setState {
                copy(
                    codSmsVerificationError = it.message,
                    codSmsVerificationLoading = false
                )
            }
        })
    }

    private fun resendCodSms() {
        // Removes every non-digit, so "+90 (555) 12" becomes "9055512" before sending.
        val digitsOnly = currentState.phoneNumber.text.replace("[^0-9]".toRegex(), "")
        launch({
            checkoutRepository.sendOnDeliveryConfirmationSms(digitsOnly)?.let { response ->
                if (response.response.safeGetFalse() || response.isSMSOtpTimerEnabled.safeGetFalse()) {
                    // Restarts the countdown if the send succeeded or the response enables the
                    // timer; a null response starts nothing.
                    startCodSmsVerificationTimer()
                }
            }
        })
    }

    private fun closeCodSmsVerification() {
        codSmsVerificationTimer?.pauseTimer()
        setState {
            copy(
                showCodSmsVerification = false
            )
        }
    }

    private fun onContinueWithCreditCard() {
        // Falls back in a fixed order: credit card, then the first other payment type, then free
        // pay. An error event is raised only when all three are missing.
        when {
            currentState.creditCardPaymentType != null -> {
                selectPaymentMethod(PaymentMethodType.CREDIT_CARD)
            }

            !currentState.otherPaymentTypes.isNullOrEmpty() -> {
                val payType = currentState.otherPaymentTypes?.firstOrNull()
                if (payType != null) {
                    // Sets OTHER here because the forced selection below does not set
                    // selectedPaymentMethod.
                    setState {
                        copy(
                            selectedPaymentMethod = PaymentMethodType.OTHER
                        )
                    }
                    selectOtherPaymentTypeForced(payType)
                }
            }

            currentState.freePayPaymentType != null -> {
                selectPaymentMethod(PaymentMethodType.FREE_PAY)
            }

            else -> {
                setState { copy(errorEvent = true, errorMessage = "Uygun ödeme yöntemi bulunamadı.") }
            }
        }
    }

    private fun selectOtherPaymentTypeForced(paymentType: PaymentType) {
        // Only the entry with the matching id gets UPointSelected true. A null paymentTypes list
        // leaves both lists null.
        val updatedList = currentState.paymentTypes?.map { payType ->
            payType.copy(UPointSelected = (payType.id == paymentType.id))
        }
        setState {
            copy(
                paymentTypes = updatedList,
                otherPaymentTypes = updatedList,
                selectedOtherPaymentType = paymentType.copy(UPointSelected = true),
                isCreditCardSelected = false,
                isSavedCardSelected = false,
                isOtherPaymentSelected = true,
                isWithoutCreditCardPaymentSelected = true
            )
        }
        onPaymentMethodChange(paymentType)
        // Fetches the haso contract only for TEQPAY_HASO, only when it is enabled, and only if it
        // is not loaded yet, so selecting again does not fetch it again.
        if (paymentType.paymentType == PaymentTypesEnum.TEQPAY_HASO
            && currentState.hasoContractEnabled
            && currentState.hasoPrivacyContract.isNullOrEmpty()
        ) {
            getHasoContract()
        }
    }

    private fun startCodSmsVerificationTimer() {
        // Pauses any running countdown before replacing it, so two timers never write
        // displaySeconds at once.
        codSmsVerificationTimer?.pauseTimer()
        codSmsVerificationTimer =
            CountDownTimerManager(
                180,
                viewModelScope,
                { setState { copy(displaySeconds = it.toInt()) } }
            ).also { it.startTimer() }
    }

    private fun onPayClick() {
        // Payment info events go out before validation, so they are sent even when payment is
        // blocked.
        sendPaymentInfoEvents()
        if (validatePaymentBeforeSubmit()) {
            // Loading is set before the dispatch. NONE clears it at once, and every other branch
            // must clear it itself.
            setState { copy(loading = true) }
            when (currentState.selectedPaymentMethod) {
                PaymentMethodType.CREDIT_CARD -> createOrderCreditCard()
                PaymentMethodType.SAVED_CARD -> createOrderSavedCard()
                PaymentMethodType.CASH_ON_DELIVERY -> createOrderOnDelivery()
                PaymentMethodType.FREE_PAY -> createOrderFreePay()
                PaymentMethodType.OTHER -> prepareOrderOtherPayments()
                PaymentMethodType.PAY_TABS_CREDIT_CARD -> prepareOrderPayTabsCreditCard()
                PaymentMethodType.NONE -> setState { copy(loading = false) }
            }
        } else if (currentState.selectedPaymentMethod == PaymentMethodType.CASH_ON_DELIVERY) {
            // Unavailability is checked before the SMS check and returns early.
            if (!currentState.isOnDeliveryAvailable) {
                handlePaymentError(currentState.onDeliveryError.orEmpty())
                return
            }
            if (!currentState.isCodSmsValidated && shouldShowCodPhoneNumber()) {
                setState {
                    copy(
                        errorEvent = true,
                        errorMessage = localRemote("onDelivery.validate.message")
                    )
                }
            }
        } else if (currentState.selectedPaymentMethod == PaymentMethodType.OTHER &&
            currentState.selectedOtherPaymentType == null
        ) {
            // Only a missing other payment type produces a message here. Other validation failures
            // show nothing in this method.
            handlePaymentError(localRemote("alternative.payment.validation.error"))
        }
    }

}
