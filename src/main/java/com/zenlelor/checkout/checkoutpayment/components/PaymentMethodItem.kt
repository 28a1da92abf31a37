package com.zenlelor.checkout.checkoutpayment.components

import com.zenlelor.checkout.checkoutpayment.PaymentMethodType

/**
 * One payment option: its type, drawable resource for the icon, and display label.
 */
data class PaymentMethodItem(
    val type: PaymentMethodType,
    val iconRes: Int,
    val label: String
)
