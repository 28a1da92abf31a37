/*
 * Five refund dialog kinds, declared as plain constants with no attached data.
 */
package com.zenlelor.profile.orders.model

enum class OrderRefundDialogTypesEnum {
    STORE_ORDER_NO,
    GIFT_CLUB,
    REFUND_SUCCESS,
    PAYMENT_REFUND_OPTIONS,
    ADDRESS_SELECTION
}
