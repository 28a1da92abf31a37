/*
 * Ties each payment type to a fixed order payment type id string; CREDIT_CARD and REGISTERED_CARDS
 * share one id.
 */
package com.zenlelor.profile.orders.model

enum class PaymentTypeEnum(val orderPaymentTypeId: String) {
    CREDIT_CARD(orderPaymentTypeId = "63263e64-55fd-4bf7-8a38-657692365f3a"),
    REGISTERED_CARDS(orderPaymentTypeId = "63263e64-55fd-4bf7-8a38-657692365f3a"),
    ON_DELIVERY(orderPaymentTypeId = "a083cc8c-24b9-46cf-a4e7-95954f2fe14d"),
    PAY_AT_STORE(orderPaymentTypeId = "7cbb0c95-53d2-479b-82f1-2e79e35a2ffa"),
    OTHER(orderPaymentTypeId = "")
}
