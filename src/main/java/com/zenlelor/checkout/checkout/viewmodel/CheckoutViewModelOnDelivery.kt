/*
 * Drives the pay-on-delivery payment option on the checkout screen. It selects the option, which
 * unchecks every card choice. It takes a phone number and checks it, sends an SMS code and
 * verifies it, and runs a three-minute countdown that is shown through currentTimer. Every state
 * change copies the current checkout state through setCheckoutState, mostly inside its
 * payOnDelivery part. Repository calls run inside checkoutLaunch. The shared countDownTimer field
 * holds at most one timer: a new one is started only when the SMS modal opens, and pauseTimer
 * clears it.
 */
package com.zenlelor.checkout.checkout.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.zenlelor.checkout.checkout.CheckoutViewModel
import com.zenlelor.checkout.checkout.model.ModalStateEnum
import com.zenlelor.checkout.checkout.model.PayOnDeliveryPaymentTypeEnum
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import kotlinx.coroutines.launch

/**
 * Stores the input as typed; it is checked only later, by payOnDelivery.validate() in
 * onSendOTPForPayOnDelivery.
 */
fun CheckoutViewModel.onPayOnDeliveryPhoneNumberChange(inputValue: InputValue) {
    setCheckoutState {
        copy(payOnDelivery = payOnDelivery.copy(phoneNumber = inputValue))
    }
}

fun CheckoutViewModel.onPayOnDeliveryPaymentTypeSelect(type: PayOnDeliveryPaymentTypeEnum) {
    setCheckoutState {
        // Selecting pay on delivery clears the card selections
        copy(
            creditCardModel = creditCardModel.copy(isCreditCardPaymentSelected = false),
            craftGateCreditCardModel = craftGateCreditCardModel.copy(isCreditCardPaymentSelected = false),
            isCreditCardSelected = false,
            isCraftGateCreditCardSelected = false,
            savedCard = savedCard.copy(isSavedCardsPaymentSelected = false),
            payOnDelivery = payOnDelivery.copy(selectedPaymentType = type)
        )
    }
}

fun CheckoutViewModel.onPayOnDeliveryHeaderClick() {
    onCheckOnDelivery()
}

/**
 * Checks with the repository whether pay on delivery is allowed, then makes ON_DELIVERY the only
 * checked payment type. The toggle is on only when the returned errorMessage is null or empty, and
 * that message is kept as multipleShoppingCartError.
 */
fun CheckoutViewModel.onCheckOnDelivery() {
    checkoutLaunch({
        var model = checkoutRepo.checkOnDelivery()
        setCheckoutState {
            copy(paymentTypes = paymentTypes?.map {
                it.copy(isSelected = it.paymentType == PaymentTypesEnum.ON_DELIVERY)
            },
                creditCardModel = creditCardModel.copy(isCreditCardPaymentSelected = false),
                craftGateCreditCardModel = craftGateCreditCardModel.copy(isCreditCardPaymentSelected = false),
                isCreditCardSelected = false,
                isCraftGateCreditCardSelected = false,
                savedCard = savedCard.copy(isSavedCardsPaymentSelected = false),
                payOnDelivery = payOnDelivery.copy(isPayOnDeliverySelected = true, checkOnDeliveryResult = model.errorMessage.isNullOrEmpty(), errorText = model.errorMessage),
                checkoutValidationStateByOrder = checkoutValidationStateByOrder.copy(
                    errorMessage = null,
                    hasError = false,
                    toInvokeUi = checkoutValidationStateByOrder.toInvokeUi + 1
                ))
        }
        // Set after the state update inside the launched block, so it changes only once
        // checkOnDelivery has returned.
        setShoppingCartPaymentType(PaymentTypesEnum.ON_DELIVERY)
    })
}

fun CheckoutViewModel.onSendOTPForPayOnDelivery() {
    // When validation fails, no request is sent and the state stays unchanged.
    if (currentState.payOnDelivery.validate()) {
        checkoutLaunch({
            var model = checkoutRepo.sendOnDeliveryConfirmationSms(currentState.payOnDelivery.phoneNumber.text.safeGet())
            // The modal opens when either the OTP timer flag or the response is true; otherwise it
            // closes.
            var smsModalState = if (model?.isSMSOtpTimerEnabled.safeGetFalse() || model?.response.safeGetFalse()) ModalStateEnum.OPEN else ModalStateEnum.CLOSE

            setCheckoutState {
                copy(payOnDelivery = payOnDelivery.copy(
                    smsVerificationState = smsModalState,
                    smsVerificationErrorMessage = null,
                    isVerifyLoading = false))
            }

            // The countdown runs only while the code-entry modal is open.
            if (smsModalState == ModalStateEnum.OPEN) {
                startTimer()
            }
        })
    }
}

fun CheckoutViewModel.cancelPayOnDeliverySmsVerification() {
    setCheckoutState {
        copy(
            payOnDelivery = payOnDelivery.copy(
                smsVerificationState = ModalStateEnum.CLOSE,
                smsVerificationErrorMessage = null,
                isVerifyLoading = false
            )
        )
    }
    // Cancels any running countdown and shows 0 seconds.
    pauseTimer()
}

/**
 * Turns both loading flags on before the request so the UI shows progress while it runs.
 */
fun CheckoutViewModel.verifyPayOnDeliverySms(code: String) {
    setCheckoutState {
        copy(
            isBottomSheetLoading = true,
            payOnDelivery = payOnDelivery.copy(
                isVerifyLoading = true,
            ))
    }
    checkoutLaunch({
        val model = checkoutRepo.checkCustomerConfirmationSmsCode(code)
        setCheckoutState {
            copy(
                payOnDelivery = payOnDelivery.copy(
                    isVerifyLoading = false,
                    isSmsValidated = model?.response.safeGetFalse(),
                    smsVerificationErrorMessage = model?.errorMessage,
                    smsVerificationState = if (model?.response == true) {
                        ModalStateEnum.CLOSE
                    } else payOnDelivery.smsVerificationState
                )
            )
        }
        if (model?.response.safeGetFalse()) {
            pauseTimer()
        }
    }, { error ->
        // On failure, the exception message is shown as the verification error and the loading
        // flag is turned off.
        setCheckoutState {
            copy(
                payOnDelivery = payOnDelivery.copy(
                    isVerifyLoading = false,
                    smsVerificationErrorMessage = error.message
                )
            )
        }
    }, {
        // Runs after the success and error blocks have been written; it also turns off
        // bottom-sheet loading.
        validatePageByTypePaymentType(false)
        setCheckoutState {
            copy(isBottomSheetLoading = false)
        }
    })
}

/**
 * Each validation returns true when the input is invalid. For example, "" fails the first rule,
 * and "53212" (length 5) fails the length rule.
 */
fun getPayOnDeliveryPhoneValidationList(): List<TextValidation> {
    return listOf(
        TextValidation(message = "mobilephone.v.empty".localRemote(), validate = {
            it.isEmpty()
        }),
        TextValidation(message = "mobilephone.v.notvalidlength".localRemote().replace("@length", "10", true),
            validate = { it.length in 1..9 }),
        TextValidation(message = "mobilephone.v.empty".localRemote(), validate = {
            // The region's pattern is matched against the masked form 0(XXX) XXX XX XX
            val mobilePhoneRegexPattern = ContentManager.regionsSettingModel?.mobilePhoneRegexPattern
            val withMask = it.replace(
                "(\\d{3})(\\d{3})(\\d{2})(\\d{2})".toRegex(),
                "0($1) $2 $3 $4"
            )
            it.isNotEmpty() && it.length !in 1..9 && !(mobilePhoneRegexPattern?.replace("\\\\", "\\") ?: "").toRegex()
                .matches(withMask)
        })
    )
}

private fun CheckoutViewModel.startTimer() = viewModelScope.launch {
    // Cancels any earlier timer first, so only one countdown updates currentTimer.
    if (countDownTimer != null) pauseTimer()
    // Three-minute countdown, ticking every second
    countDownTimer = object : CountDownTimer(180000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Reports whole seconds left, rounded down; for example, 179500 ms shows 179.
            handleTimerValues((millisUntilFinished / 1000).toInt())
        }

        // When the countdown ends, the field is cleared and the display is reset to 0.
        override fun onFinish() {
            viewModelScope.launch {
                pauseTimer()
            }
        }
    }.start()
}

private fun CheckoutViewModel.pauseTimer() {
    countDownTimer?.cancel()
    countDownTimer = null
    handleTimerValues(0)
}

/**
 * Posts each update through viewModelScope, so both timer callbacks and direct calls go through
 * the same launched state update.
 */
private fun CheckoutViewModel.handleTimerValues(value: Int) = viewModelScope.launch {
    setCheckoutState {
        copy(timeLeft = value)
    }
}
