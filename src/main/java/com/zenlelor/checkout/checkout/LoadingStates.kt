/*
 * Flags for the checkout loading phases: first load, payment info, address, and the cargo, address
 * list, pre-information and on-resume address reloads.
 */
package com.zenlelor.checkout.checkout

/**
 * Only isFirstLoading starts as true.
 */
data class LoadingStates(
    val isFirstLoading: Boolean = true,
    val isPaymentInfo: Boolean = false,
    val isAddress: Boolean = false,
    val isLoading: Boolean = false,
    val isCargoLoading: Boolean = false,
    val loadingCargoList: Boolean = false,
    val loadingAddressList: Boolean = false,
    val isPreInfoLoading: Boolean = false,
    val isAddressListOnResumeLoading: Boolean = false
)
