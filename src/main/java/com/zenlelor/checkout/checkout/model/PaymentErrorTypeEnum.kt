/*
 * Tells Paycell failures apart from general payment failures in PaymentError.
 */
package com.zenlelor.checkout.checkout.model

enum class PaymentErrorTypeEnum {
    Paycell,
    Payment
}
