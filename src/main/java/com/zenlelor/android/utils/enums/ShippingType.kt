/*
 * Pairs each delivery option, address or store, with its string value.
 */
package com.zenlelor.android.utils.enums

enum class ShippingType(val type : String) {
    ADDRESS("Address"),
    STORE("Store")
}
