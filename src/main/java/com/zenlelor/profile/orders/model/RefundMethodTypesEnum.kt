/*
 * Lists the three refund methods, each paired with a fixed type string.
 */
package com.zenlelor.profile.orders.model

enum class RefundMethodTypesEnum(val type: String) {
    STORE("refundStore"),
    CARGO("refundCargo"),
    ADDRESS("refundAddress"),

}
