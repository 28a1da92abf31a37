/*
 * Drives the order-placement step of checkout. A completion click first submits the pickup-point
 * address when needed, then validates the page and dispatches to an order-creation routine chosen
 * by the selected payment type. Each creation routine sets isLoading, calls the matching
 * repository method, and then does one of two things: it navigates to success with the order
 * number converted to a Long, or it passes the response's message and error code to
 * handlePaymentError. The payment error modal stays in state until dismissPaymentError closes it.
 */
package com.zenlelor.checkout.checkout

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.checkout.model.ModalStateEnum
import com.zenlelor.checkout.checkout.model.PayOnDeliveryPaymentTypeEnum
import com.zenlelor.checkout.checkout.viewmodel.createOrderSavedCard
import com.zenlelor.checkout.checkout.viewmodel.setPickupPointAddress
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

// Checkout order flow: completing an order, creating orders for each payment type,
// and handling the resulting success or payment error.
@HiltViewModel
class CheckoutViewModel @Inject constructor(
    val checkoutRepo: ICheckoutRepository,
) : BaseViewModel<CheckoutState, CheckoutEvent>() {

    fun dismissPaymentError() {
        // Closes the error modal and clears deleteCardUuid in one state update, keeping the other
        // paymentError fields unchanged.
        setState {
            copy(
                paymentError = paymentError.copy(
                    isPaymentErrorVisible = ModalStateEnum.CLOSE, deleteCardUuid = null
                )
            )
        }
    }

    private fun onCompleteOrderClick() {

        launch {
            // Order creation runs only inside this continuation, so for pickup-point delivery it
            // waits until setPickupPointAddress invokes the callback.
            sendPickupPointRequestBeforeCompletePayment() {

                if (validatePageByTypePaymentType()) {
                    // Four payment types have dedicated routines, and every other type goes to
                    // prepareOrderOtherPayments.
                    when (currentState.selectedPaymentTypesEnum) {
                        PaymentTypesEnum.CREDIT_CARD,
                        -> createOrderCreditCard()
                        PaymentTypesEnum.ON_DELIVERY -> createOrderOnDelivery()
                        PaymentTypesEnum.REGISTERED_CARDS -> createOrderSavedCard()
                        PaymentTypesEnum.PAY_FREE -> createOrderPayFree()
                        else -> prepareOrderOtherPayments()
                    }
                }
            }
        }
    }

    private fun sendPickupPointRequestBeforeCompletePayment(onCompleted: () -> Unit) {
        // The address is sent only when pickup point is selected and the pickup user info is
        // valid. Otherwise the callback runs at once, so invalid pickup info still proceeds to
        // validation.
        if (currentState.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.PickupPoint && currentState.checkoutAddress.isPickupUserInfoValid()) {
            setPickupPointAddress(onCompleted)
        } else {
            onCompleted.invoke()
        }
    }

    private fun createOrderPayFree() {
        launch({
            // State is captured before the loading update and supplies the scan-and-go flag for
            // the request.
            val state = currentState
            setCheckoutState { copy(isLoading = true) }

            val response = checkoutRepo.createOrderOnFree(state.isScanAndGoPage())
            if (response.isSuccess) {
                // A successful response that has no order number is still treated as a payment
                // error.
                when {

                    response.data?.orderNumber.isNullOrEmpty().not() -> {
                        navigateSuccess(response.data?.orderNumber.safeGet().toLong())
                    }

                    else -> {
                        handlePaymentError(response.friendlyMessage ?: response.exception, errorCode = response.errorCode)
                    }
                }
            } else
                handlePaymentError(response.friendlyMessage ?: response.exception, errorCode = response.errorCode)

        }, onError = {
            handlePaymentError(localRemote("noservice"))
        }, finally = { setCheckoutState { copy(isLoading = false) } })
    }

    private fun createOrderOnDelivery() {

        launch({
            setCheckoutState { copy(isLoading = true) }

            // Passes true only when the on-delivery payment choice is CreditCard.
            val response = checkoutRepo.createOrderOnDelivery(currentState.payOnDelivery.selectedPaymentType == PayOnDeliveryPaymentTypeEnum.CreditCard)
            // isSuccess is not checked here; a non-empty order number alone decides success.
            when {

                response.data?.orderNumber.isNullOrEmpty().not() -> {
                    navigateSuccess(response.data?.orderNumber!!.toLong())
                }

                else -> {
                    handlePaymentError(response.friendlyMessage ?: response.exception, errorCode = response.errorCode)
                }
            }

        }, finally = { setCheckoutState { copy(isLoading = false) } })
    }
}
