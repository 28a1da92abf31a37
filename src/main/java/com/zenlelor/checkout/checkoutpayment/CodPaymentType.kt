/*
 * Lists two payment kinds, CREDIT_CARD and CASH, carrying no extra data.
 */
package com.zenlelor.checkout.checkoutpayment

enum class CodPaymentType {
    CREDIT_CARD, CASH
}
