/*
 * Names four dialog kinds; each constant is a separate, selectable case.
 */
package com.zenlelor.profile.orders.refund

enum class OrderRefundDialogTypesEnum {
    STORE_ORDER_NO,
    GIFT_CLUB,
    REFUND_SUCCESS,
    PAYMENT_REFUND_OPTIONS
}
