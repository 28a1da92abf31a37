/*
 * Names the three outcomes an order cancel dialog can report.
 */
package com.zenlelor.profile.orders.model

enum class OrderCancelDialogStateEnum {
    CANCEL_SUCCESS,
    CANCEL_ERROR,
    CANCEL_NOT_ENABLED_ERROR,
}
