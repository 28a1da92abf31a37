/*
 * Pairs each order address kind with the string type id it carries.
 */
package com.zenlelor.profile.orders.model

enum class OrderAddressTypeEnum(val typeId: String) {
    SHIPPING(typeId = "0"),
    BILLING(typeId = "1"),
}
