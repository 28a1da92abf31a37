/*
 * Polls the app-to-app payment status of the current order and logs each response. It stops when
 * the payment is completed, declined or canceled, or when the tries run out. A completed payment
 * triggers navigation to the checkout success screen. Whatever the outcome, the payment is then
 * marked as not processing and canceled.
 */
package com.zenlelor.checkout.checkout

import com.zenlelor.checkout.util.model.OrderPaymentStatusEnum
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.coroutines.delay

private suspend fun CheckoutViewModel.completeAppToAppPayment(tryCount: Int) {
    // Poll the payment status until it is completed, declined, canceled or the tries run out
    if (tryCount > 0 && !currentState.otherPayment.isCanceled) {
        var response = checkoutRepo.checkPaymentStatus(currentState.otherPayment.orderIndex)
        sendLog(
            TimberTagsEnum.Checkout,
            "completeAppToAppPayment",
            "response: $response\nOrderPaymentStatusEnum = ${
                OrderPaymentStatusEnum.fromValue(response).toString()
            }"
        )
        var localTryCount = tryCount
        // The loop ends only through its breaks: on Completed, on Declined, or once tries are used
        // up or the payment is canceled.
        while (OrderPaymentStatusEnum.fromValue(response) != OrderPaymentStatusEnum.Completed || OrderPaymentStatusEnum.fromValue(
                response
            ) != OrderPaymentStatusEnum.Declined
        ) {
            if (OrderPaymentStatusEnum.fromValue(response) == OrderPaymentStatusEnum.Completed) {
                setEvent(
                    CheckoutEvent.OnNavigateCheckoutSuccess(
                        orderIndex = currentState.otherPayment.orderIndex!!
                    )
                )
                break
            } else if (OrderPaymentStatusEnum.fromValue(response) == OrderPaymentStatusEnum.Declined) {
                break
            }

            // With tryCount 3 there are three status checks and two 5-second waits. The last pass
            // skips the wait because localTryCount is 1, then drops to 0 and breaks.
            if (localTryCount > 1) delay(5000)
            localTryCount--
            if (localTryCount > 0 && !currentState.otherPayment.isCanceled) {
                response = checkoutRepo.checkPaymentStatus(currentState.otherPayment.orderIndex)
                sendLog(
                    TimberTagsEnum.Checkout,
                    "completeAppToAppPayment",
                    "response: $response\nOrderPaymentStatusEnum = ${
                        OrderPaymentStatusEnum.fromValue(response).toString()
                    }"
                )
            } else {
                break
            }
        }
    }

    // Runs on every path, including success and a tryCount of zero or less.
    setState { copy(otherPayment = otherPayment.copy(isChecking = false, isCanceled = true)) }
    // Loading stays on for CRAFT_GATE_KASPI payments and is cleared for every other or null
    // payment type.
    if (currentState.otherPayment.paymentType?.paymentType != PaymentTypesEnum.CRAFT_GATE_KASPI)
        setState { copy(isLoading = false) }
}
