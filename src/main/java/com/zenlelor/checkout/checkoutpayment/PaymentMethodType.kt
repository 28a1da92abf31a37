/*
 * Plain enum of payment method kinds; declaration order fixes each constant's ordinal.
 */
package com.zenlelor.checkout.checkoutpayment

enum class PaymentMethodType {
    NONE,
    SAVED_CARD,
    CREDIT_CARD,
    CASH_ON_DELIVERY,
    FREE_PAY,
    PAY_TABS_CREDIT_CARD,
    OTHER,
}
