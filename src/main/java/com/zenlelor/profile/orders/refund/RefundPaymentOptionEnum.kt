/*
 * Pairs each refund payment option with a fixed identifier string held in paymentOptionId.
 */
package com.zenlelor.profile.orders.refund

enum class RefundPaymentOptionEnum(val paymentOptionId: String) {
    BANK_TRANSFER("95F6594E-455A-4AE3-A120-E1ECD8ED9539"),
    CREDIT_CARD("C9EF1E2F-B898-4BCD-A118-74835F890705"),
    REWARD_POINT("CFD184C7-8071-4697-8969-57A936858EAA")
}
