/*
 * Lists the two ways a pay-on-delivery order can be paid: card or cash.
 */
package com.zenlelor.checkout.checkout.model

enum class PayOnDeliveryPaymentTypeEnum {
    CreditCard,
    Cash
}
