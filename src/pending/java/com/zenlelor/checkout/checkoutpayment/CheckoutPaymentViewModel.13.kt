/*
 * Runs the checkout payment screen: each handler reads currentState and replaces it through
 * setState copies, while one-off actions such as opening another payment app or navigating to
 * success go out through setEvent. Purchase verification uses a CVV dialog, an OTP dialog, or a
 * combined OTP-then-CVV flow. These share purchaseTransactionId, purchaseOrderIndex and the inputs
 * until closePurchaseVerificationDialogs resets them. An alternative payment result either
 * navigates to success or goes to handlePaymentError, which also reports through firebaseService.
 */
package com.zenlelor.checkout.checkoutpayment

import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.checkout.util.model.ResultErrorCodeEnum
import com.zenlelor.components.input.InputValue
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class CheckoutPaymentViewModel(
    private val firebaseService: FirebaseService,
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    private fun isCraftGateCreditCardPayment(): Boolean =
        currentState.creditCardPaymentType?.paymentType == PaymentTypesEnum.CRAFT_GATE_CREDIT_CARD

    private fun updateCraftGateState() {
        val isCraftGate = isCraftGateCreditCardPayment()
        // Returns early when the flag already matches, so no duplicate state is emitted for an
        // unchanged payment type.
        if (currentState.isCraftGateCreditCard == isCraftGate) return
        setState { copy(isCraftGateCreditCard = isCraftGate) }
    }

    /**
     * Only shows the dialog and records the transaction. Unlike the OTP openers, it leaves the
     * existing inputs, purchaseError and isCvvAndOtpFlow as they were.
     */
    private fun openPurchaseCvvDialog(transactionId: String?, orderIndex: Long?) {
        setState {
            copy(
                showPurchaseCvvDialog = true,
                purchaseTransactionId = transactionId,
                purchaseOrderIndex = orderIndex,
            )
        }
    }

    private fun openPurchaseOtpDialog(transactionId: String?, orderIndex: Long?) {
        setState {
            copy(
                showPurchaseOtpDialog = true,
                purchaseTransactionId = transactionId,
                purchaseOrderIndex = orderIndex,
                isCvvAndOtpFlow = false,
                purchaseOtpInput = InputValue(""),
                purchaseError = null,
            )
        }
        // The countdown starts after the dialog state is set, so its first value of 180 arrives
        // with the dialog already visible.
        startPurchaseOtpTimer()
    }

    /**
     * The combined flow opens the OTP dialog first. Because isCvvAndOtpFlow is true,
     * submitPurchaseOtp stores the code in pendingOtpForCvvAndOtp and switches to the CVV dialog
     * instead of finishing the purchase.
     */
    private fun openPurchaseCvvAndOtpDialog(transactionId: String?, orderIndex: Long?) {
        setState {
            copy(
                showPurchaseOtpDialog = true,
                isCvvAndOtpFlow = true,
                purchaseTransactionId = transactionId,
                purchaseOrderIndex = orderIndex,
                purchaseOtpInput = InputValue(""),
                purchaseCvvInput = InputValue(""),
                pendingOtpForCvvAndOtp = "",
                purchaseError = null,
            )
        }
        startPurchaseOtpTimer()
    }

    /**
     * Resets every verification field, so the next flow starts with empty inputs and no leftover
     * transaction id, order index or pending OTP.
     */
    private fun closePurchaseVerificationDialogs() {
        setState {
            copy(
                showPurchaseCvvDialog = false,
                showPurchaseOtpDialog = false,
                purchaseCvvInput = InputValue(""),
                purchaseOtpInput = InputValue(""),
                purchaseTransactionId = null,
                purchaseOrderIndex = null,
                isCvvAndOtpFlow = false,
                pendingOtpForCvvAndOtp = "",
                purchaseError = null,
            )
        }
    }

    private fun updateRegisteredCardOtpPhoneNumber(phoneNumber: String?) {
        // A null or empty number is ignored and the stored registeredCardOtpPhoneNumber is kept.
        phoneNumber?.takeIf(String::isNotEmpty)?.let {
            setState { copy(registeredCardOtpPhoneNumber = it) }
        }
    }

    private fun updatePurchaseCvvInput(input: InputValue) {
        setState { copy(purchaseCvvInput = input) }
    }

    private fun updatePurchaseOtpInput(input: InputValue) {
        setState { copy(purchaseOtpInput = input) }
    }

    private fun submitPurchaseCvv() {
        // In the combined flow, the OTP saved earlier by submitPurchaseOtp is sent together with
        // the CVV. Otherwise only the CVV is sent.
        if (currentState.isCvvAndOtpFlow) {
            finishPurchaseWithVerification(
                otp = currentState.pendingOtpForCvvAndOtp,
                cvv = currentState.purchaseCvvInput.text,
            )
        } else {
            finishPurchaseWithVerification(
                otp = null,
                cvv = currentState.purchaseCvvInput.text,
            )
        }
    }

    private fun submitPurchaseOtp() {
        if (currentState.isCvvAndOtpFlow) {
            // Keep the entered OTP and continue with the CVV dialog
            setState {
                copy(
                    showPurchaseCvvDialog = true,
                    showPurchaseOtpDialog = false,
                    pendingOtpForCvvAndOtp = purchaseOtpInput.text,
                    purchaseError = null,
                )
            }
        } else {
            // In the OTP-only flow, the purchase finishes right away with no CVV.
            finishPurchaseWithVerification(
                otp = currentState.purchaseOtpInput.text,
                cvv = null,
            )
        }
    }

    private fun cancelPurchaseVerification() {
        closePurchaseVerificationDialogs()
    }

    // Counts the OTP timer down from 180 seconds, one step per second
    private fun startPurchaseOtpTimer() {
        // The values run 180, 179, … 0, which is 181 states over roughly three minutes. The
        // coroutine belongs to viewModelScope and ends when the loop reaches 0 or the ViewModel is
        // cleared.
        viewModelScope.launch {
            for (i in 180 downTo 0) {
                setState { copy(purchaseOtpTimer = i) }
                delay(1000)
            }
        }
    }

    private fun openOtherPaymentWebview(formData: String, orderCode: Long) {
        setState {
            copy(
                showOtherPaymentWebview = true,
                otherPaymentFormData = formData,
                otherPaymentOrderCode = orderCode
            )
        }
    }

    /**
     * Stores formData and orderCode with the webview hidden, then emits OnOpenOtherPaymentApp so
     * the screen opens them outside the app.
     */
    private fun openBrowser(formData: String, orderCode: Long) {
        setState {
            copy(
                showOtherPaymentWebview = false,
                otherPaymentFormData = formData,
                otherPaymentOrderCode = orderCode
            )
        }
        setEvent(CheckoutPaymentEvent.OnOpenOtherPaymentApp(formData))
    }

    private fun closeOtherPaymentWebview() {
        setState {
            copy(
                showOtherPaymentWebview = false,
                otherPaymentFormData = null,
                otherPaymentOrderCode = null
            )
        }
    }

    private fun onOtherPaymentResult(orderIndex: Long?, errorMessage: String?) {
        closeOtherPaymentWebview()
        // The webview is closed first in every case. A positive order index takes priority over
        // any message. For example, orderIndex 0 with message "x" goes to handlePaymentError, and
        // a null index with an empty message only closes the webview.
        if (orderIndex != null && orderIndex > 0L) {
            navigateToSuccess(orderIndex)
        } else if (!errorMessage.isNullOrEmpty()) {
            handlePaymentError(errorMessage)
        }
    }

    /**
     * resultErrorCode defaults to null and is mapped through ResultErrorCodeEnum.fromValue.
     * isLoading is cleared so the error replaces any progress state.
     */
    private fun handlePaymentError(message: String?, resultErrorCode: Int? = null) {
        setState {
            copy(
                isLoading = false,
                showError = true,
                error = message,
                resultErrorCode = ResultErrorCodeEnum.fromValue(resultErrorCode)
            )
        }
        // Runs after setState, so currentState already holds the error. The report carries the
        // class name, the selected payment method name and the message, with null becoming an
        // empty string.
        firebaseService.sendPaymentInfoError(
            flag = "payment_info_error",
            paymentType = javaClass.simpleName,
            errorDesc = currentState.selectedPaymentMethod.name,
            errorUrl = message.orEmpty()
        )
    }

    private fun dismissPaymentError() {
        setState {
            copy(
                showError = false,
                error = null,
                resultErrorCode = null
            )
        }
    }

    private fun navigateToSuccess(orderIndex: Long) {
        // Card details are taken only for CREDIT_CARD. For example, card number "4111111111111111"
        // gives "1111", and expiry "09/27" gives month "09" from the first two characters and year
        // "27" from the last two.
        val lastFour = if (currentState.selectedPaymentMethod == PaymentMethodType.CREDIT_CARD)
            currentState.cardNumber.text.takeLast(4) else null
        val expiryMonth = if (currentState.selectedPaymentMethod == PaymentMethodType.CREDIT_CARD)
            currentState.expiryDate.text.take(2) else null
        val expiryYear = if (currentState.selectedPaymentMethod == PaymentMethodType.CREDIT_CARD)
            currentState.expiryDate.text.takeLast(2) else null
        val cvv = if (currentState.selectedPaymentMethod == PaymentMethodType.CREDIT_CARD)
            currentState.cvv.text else null

        // Builds the saved-card JSON only for SAVED_CARD. If no card is selected the value is
        // null, and if serialization fails the error is logged and the value is an empty string.
        val cardJson = if (currentState.selectedPaymentMethod == PaymentMethodType.SAVED_CARD) {
            currentState.selectedLidioCard?.let { model ->
                try {
                    Json.encodeToString(model)
                } catch (e: SerializationException) {
                    TimberTagsEnum.Error.sendLog("encodeToString:model = $model ${e.message}")
                    ""
                }
            }
        } else null

        // The event also carries the delivery type and store name from state, so the success
        // screen needs nothing else from this ViewModel.
        setEvent(
            CheckoutPaymentEvent.NavigateToSuccess(
                orderIndex = orderIndex,
                lastFour = lastFour,
                expiryMonth = expiryMonth,
                expiryYear = expiryYear,
                cvv = cvv,
                deliveryTypeGuid = currentState.deliveryTypeGuid,
                selectedStoreName = currentState.selectedStoreName,
                savedCardJson = cardJson,
                paymentMethod = currentState.selectedPaymentMethod.name
            )
        )
    }
}
