/*
 * Dialogs the order detail screen can show: refund/cancel, its success, gift package, or error.
 */
package com.zenlelor.profile.orders.model

enum class OrderDetailDialogStateEnum {
    REFUND_CANCEL,
    REFUND_CANCEL_SUCCESS,
    GIFT_PACKAGE,
    ERROR
}
