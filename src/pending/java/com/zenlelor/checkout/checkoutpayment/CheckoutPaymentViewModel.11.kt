/*
 * Finishes a checkout payment in one of three ways: it confirms a purchase with an OTP and CVV, or
 * it creates a cash-on-delivery order, or it creates a free order. Each path calls the repository
 * inside launch and reads order and transaction data from currentState. On success it goes to
 * navigateToSuccess, and on failure it goes to handlePaymentError. The order-creation paths only
 * clear isLoading and never set it.
 */
package com.zenlelor.checkout.checkoutpayment

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.SecurityCheckTypeEnum
import com.zenlelor.components.input.InputValue
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.checkout.repository.ICheckoutRepository

class CheckoutPaymentViewModel(
    private val checkoutRepository: ICheckoutRepository
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    /**
     * Sends the OTP and CVV with the order index and transaction id held in state. The result can
     * be success, an invalid OTP, or any other error.
     */
    private fun finishPurchaseWithVerification(otp: String, cvv: String) {
        setState { copy(isLoading = true) }
        launch({
            val response = checkoutRepository.finishPaymentProcess(
                currentState.purchaseOrderIndex,
                currentState.purchaseTransactionId,
                otp,
                cvv
            )
            // Loading is cleared before branching, so every outcome leaves the screen interactive.
            setState { copy(isLoading = false) }
            // A null message is mapped from an empty string, so it never matches InvalidOTP.
            val securityCheckType = SecurityCheckTypeEnum.fromValue(response.data?.message ?: "")
            if (response.data?.success == true) {
                // A null order index navigates with 0L. The dialogs are closed after navigation.
                navigateToSuccess(currentState.purchaseOrderIndex ?: 0L)
                closePurchaseVerificationDialogs()
            } else if (securityCheckType == SecurityCheckTypeEnum.InvalidOTP) {
                // Wrong code: keep the OTP dialog open with a cleared input and restart the timer
                setState {
                    copy(
                        showPurchaseVerificationDialog = false,
                        showPurchaseOtpDialog = true,
                        purchaseOtpInputValue = InputValue(value = ""),
                        purchaseOtpValue = "",
                        purchaseOtpErrorMessage = localRemote("invalid.otp")
                    )
                }
                // Called after the state update, so the timer runs against the reopened, cleared
                // OTP dialog.
                startPurchaseOtpTimer()
            } else {
                // The friendly message is preferred, and the raw exception is used only when it is
                // null.
                handlePaymentError(response.friendlyMessage ?: response.exception)
            }
        }, {
            setState { copy(isLoading = false) }
            handlePaymentError(it.message)
        })
    }

    /**
     * isCreditCard is true only for CodPaymentType.CREDIT_CARD. Any other selection, or null,
     * sends false.
     */
    private fun createOrderOnDelivery() {
        launch({
            val isCreditCard = currentState.selectedCodPaymentType == CodPaymentType.CREDIT_CARD
            val response = checkoutRepository.createOrderOnDelivery(isCreditCard)
            setState { copy(isLoading = false) }
            // The order number must be non-empty and parse as a Long. For example, "12345"
            // navigates with 12345L, while "A-1" falls to the error branch.
            if (!response.data?.orderNumber.isNullOrEmpty()) {
                val orderIndex = response.data?.orderNumber?.toLongOrNull()
                if (orderIndex != null) {
                    navigateToSuccess(orderIndex)
                } else {
                    handlePaymentError("Sipariş numarası alınamadı")
                }
            } else {
                handlePaymentError(response.friendlyMessage ?: response.exception, response.errorCode)
            }
        }, {
            setState { copy(isLoading = false) }
            handlePaymentError(it.message)
        })
    }

    /**
     * Follows the same flow as cash on delivery, but always passes false and uses a localized
     * error when the number does not parse.
     */
    private fun createOrderFreePay() {
        launch({
            val response = checkoutRepository.createOrderOnFree(false)
            setState { copy(isLoading = false) }
            if (!response.data?.orderNumber.isNullOrEmpty()) {
                val orderIndex = response.data?.orderNumber?.toLongOrNull()
                if (orderIndex != null) {
                    navigateToSuccess(orderIndex)
                } else {
                    handlePaymentError(localRemote("checkout.payment.error"))
                }
            } else {
                handlePaymentError(response.friendlyMessage ?: response.exception, response.errorCode)
            }
        }, {
            setState { copy(isLoading = false) }
            handlePaymentError(it.message)
        })
    }
}
