/*
 * Flags for the checkout loading phases.
 */
package com.zenlelor.checkout.checkout

/**
 * Only isFirstLoading starts as true.
 */
data class LoadingStates(
    val isFirstLoading: Boolean = true,
    val isPaymentInfo: Boolean = false,
    val isAddress: Boolean = false
)
