/*
 * Holds the payment info screen's loading flag and mobile express switch.
 */
package com.zenlelor.profile.paymentinfo

import com.zenlelor.base.IViewState

data class PaymentInfoState(
    val isLoading: Boolean = false,
    val isMobileExpressEnabled: Boolean = false
) : IViewState
