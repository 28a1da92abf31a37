/*
 * Screen state for the app-to-app payment wait: the optional url and the payment error modal.
 */
package com.zenlelor.checkout.appToApp

import com.zenlelor.base.IViewState
import com.zenlelor.checkout.checkout.model.PaymentError

data class AppToAppWaitingState(
    val url: String? = null,
    val paymentError: PaymentError = PaymentError()
) : IViewState
