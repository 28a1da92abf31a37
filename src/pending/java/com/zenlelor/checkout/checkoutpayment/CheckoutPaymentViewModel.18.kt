/*
 * Drives the Kaspi and Juzdan payment checks on the checkout payment screen by repeatedly asking
 * the repository for an order's payment status and moving state and navigation to match. Kaspi
 * polling runs in a stored Job and also watches the isKaspiPaymentCanceled and
 * isKaspiPaymentChecking flags, so dismissing the modal or cancelling stops it before its next
 * request. Both loops map the raw status to OrderPaymentStatusEnum, stop at the first success or
 * failure, and retry on any other status or exception until their attempt limit. Juzdan polling is
 * launched without a stored Job and ends only on a result or timeout.
 */
package com.zenlelor.checkout.checkoutpayment

import androidx.lifecycle.viewModelScope
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reads and writes screen state only through currentState and setState, so each polling pass sees
 * the flags written by the dismiss and cancel paths.
 */
class CheckoutPaymentViewModel(
    private val checkoutRepository: ICheckoutRepository
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    // Job for Kaspi polling to be able to cancel when modal is dismissed
    private var kaspiPollingJob: Job? = null

    /**
     * Besides cancelling, this clears the payment type, action URL and request data, so
     * completeKaspiPayment returns early on the null type until a new Kaspi payment sets it again.
     */
    private fun onKaspiDismiss() {
        // Cancel any ongoing Kaspi polling
        cancelKaspiPayment()
        
        // Hide the modal and reset state
        setState { 
            copy(
                isKaspiPaymentVisible = false,
                kaspiPaymentType = null,
                paymentActionUrl = null,
                paymentRequestData = null,
                paymentRequestMethod = null,
                isKaspiPaymentChecking = false,
                isKaspiPaymentChecked = false,
                isKaspiPaymentCanceled = true
            ) 
        }
    }

    /**
     * Complete Kaspi payment check: polls the payment status of the Kaspi order
     * until it succeeds, fails or the attempts run out.
     */
    fun completeKaspiPayment() {
        // Both the order index and the payment type must be present; if either is null, nothing
        // changes and no polling starts.
        val orderIndex = currentState.kaspiOrderIndex ?: return
        val paymentType = currentState.kaspiPaymentType ?: return
        
        // Only proceed if IsOpenUrlInApp is true
        if (paymentType.isOpenUrlInApp != true) {
            return
        }
        
        // Start polling unless a check is running or the payment is already completed
        if (!currentState.isKaspiPaymentChecking && !currentState.isKaspiPaymentCompleted) {
            // Mark state as checking. Do NOT mark as completed or navigate yet.
            setState { 
                // Clearing isKaspiPaymentCanceled matters: a poll started after a dismiss would
                // otherwise stop at its first cancellation check.
                copy(
                    isKaspiPaymentChecking = true,
                    isKaspiPaymentChecked = false,
                    isKaspiPaymentCanceled = false
                )
            }
            
            // Cancel any existing polling job
            kaspiPollingJob?.cancel()
            
            // Start polling with cooperative cancellation
            kaspiPollingJob = viewModelScope.launch {
                // With 10 attempts and a 5 second wait between them, a poll makes at most 10
                // requests with 9 waits, about 45 seconds plus request time.
                val maxAttempts = 10
                val delayMs = 5_000L
                var attempts = 0
                while (true) {
                    // Honor cancellation before making another request
                    if (currentState.isKaspiPaymentCanceled) {
                        return@launch
                    }
                    // This flag is cleared by cancelKaspiPayment and by every terminal branch, so
                    // a poll that outlives its Job cancellation still exits here.
                    if (!currentState.isKaspiPaymentChecking) {
                        return@launch
                    }
                    
                    try {
                        // orderIndex was captured before launch, so the whole poll checks the
                        // order that was current when it started.
                        val statusRaw = checkoutRepository.checkPaymentStatus(orderIndex)
                        val status = com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.fromValue(statusRaw)
                        
                        when (status) {
                            // All five completed variants count as a paid order, including those
                            // still waiting on further processing.
                            com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.Completed,
                            com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.CompletedIpnWaiting,
                            com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.CompletedFinalizeWaiting,
                            com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.CompletedSalesPersonWaiting,
                            com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.CompletedStockUnAvaliableWaiting -> {
                                // Successful payment: update state and navigate
                                setState { 
                                    copy(
                                        isKaspiPaymentVisible = false,
                                        isKaspiPaymentChecking = false,
                                        isKaspiPaymentChecked = true,
                                        isKaspiPaymentCompleted = true
                                    )
                                }
                                // State is updated first, so the modal is already hidden and
                                // isKaspiPaymentCompleted blocks a second poll before navigation.
                                navigateToSuccess(orderIndex)
                                return@launch
                            }
                            
                            // A declined, cancelled or fraud status is final; polling stops
                            // without marking the payment completed.
                            com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.Declined,
                            com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.Cancelled,
                            com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.Fraud -> {
                                // Payment failed/cancelled/fraud
                                setState { 
                                    copy(
                                        isKaspiPaymentVisible = false,
                                        isKaspiPaymentChecking = false,
                                        isKaspiPaymentChecked = true
                                    )
                                }
                                // The failure text comes from a localized resource key rather than
                                // a fixed string.
                                val failedMessage = localRemote("craft.gate.kaspi.page.checked.info")
                                handlePaymentError(failedMessage)
                                return@launch
                            }
                            
                            else -> {
                                // Status not complete yet: mark as checked after the first attempt and continue
                                setState { 
                                    // The first pass runs with attempts at 0 and sets false; from
                                    // the second pass on, attempts is at least 1 and this sets
                                    // true.
                                    copy(
                                        isKaspiPaymentChecked = attempts > 0
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Continue retrying; transient network/parse issues are possible
                    }
                    
                    // A failed request or an exception still uses up an attempt, so network errors
                    // cannot extend the poll past the limit.
                    attempts++
                    if (attempts >= maxAttempts) break
                    delay(delayMs)
                }
                
                // Attempts exhausted without success
                setState { 
                    // When attempts run out, the state ends checked but not completed, and no
                    // navigation or error message is triggered.
                    copy(
                        isKaspiPaymentChecking = false,
                        isKaspiPaymentChecked = true
                    )
                }
            }
        }
    }
    
    /**
     * Cancels the Kaspi polling and marks the Kaspi payment as canceled.
     */
    private fun cancelKaspiPayment() {
        // Cancel polling job
        kaspiPollingJob?.cancel()
        // Dropping the reference means the next completeKaspiPayment starts from a fresh Job.
        kaspiPollingJob = null
        
        // Reset state
        setState {
            // Setting isKaspiPaymentCanceled makes a loop that is still running return at its next
            // cancellation check.
            copy(
                isKaspiPaymentChecking = false,
                isKaspiPaymentChecked = false,
                isKaspiPaymentCanceled = true
            )
        }
    }
    /**
     * Polls the Juzdan order's payment status, showing the loading state for the whole poll and
     * clearing juzdanOrderIndex on every outcome, so a repeat call returns at once.
     */
    private fun onJuzdanReturnedToApp() {
        val orderIndex = currentState.juzdanOrderIndex ?: return
        
        // Show loading and start polling for payment status
        setState { copy(isLoading = true) }
        
        // This Job is not stored, so cancelKaspiPayment and the Kaspi flags have no effect on it.
        viewModelScope.launch {
            // With 5 attempts and a 3 second wait between them, this makes at most 5 requests with
            // 4 waits, about 12 seconds.
            val maxAttempts = 5
            val delayMs = 3_000L
            var attempts = 0
            
            while (true) {
                try {
                    // Unlike the Kaspi loop, there is no cancellation check before each request.
                    val statusRaw = checkoutRepository.checkPaymentStatus(orderIndex)
                    val status = com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.fromValue(statusRaw)
                    
                    when (status) {
                        com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.Completed,
                        com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.CompletedIpnWaiting,
                        com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.CompletedFinalizeWaiting,
                        com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.CompletedSalesPersonWaiting,
                        com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.CompletedStockUnAvaliableWaiting -> {
                            // Payment successful
                            setState { 
                                copy(
                                    isLoading = false,
                                    juzdanOrderIndex = null
                                )
                            }
                            // Loading is cleared before navigation, so the success screen does not
                            // open behind a loading state.
                            navigateToSuccess(orderIndex)
                            return@launch
                        }
                        
                        com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.Declined,
                        com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.Cancelled,
                        com.zenlelor.checkout.util.model.OrderPaymentStatusEnum.Fraud -> {
                            // Payment failed
                            setState { 
                                copy(
                                    isLoading = false,
                                    juzdanOrderIndex = null
                                )
                            }
                            // This failure message is a fixed string, not a localized key.
                            handlePaymentError("Juzdan ödeme başarısız oldu")
                            return@launch
                        }
                        
                        else -> {
                            // Continue polling
                        }
                    }
                } catch (e: Exception) {
                    // Continue polling on error
                }
                
                // Exceptions and non-final statuses both count toward the limit, as in the Kaspi
                // loop.
                attempts++
                if (attempts >= maxAttempts) {
                    // Timeout reached
                    setState { 
                        copy(
                            isLoading = false,
                            juzdanOrderIndex = null
                        )
                    }
                    // On timeout the user gets an error message, unlike the Kaspi timeout, which
                    // only updates state.
                    handlePaymentError("Juzdan ödeme durumu alınamadı. Lütfen siparişlerinizi kontrol edin.")
                    return@launch
                }
                
                // The wait comes after the limit check, so the poll does not sleep after its last
                // attempt.
                delay(delayMs)
            }
        }
    }
}
