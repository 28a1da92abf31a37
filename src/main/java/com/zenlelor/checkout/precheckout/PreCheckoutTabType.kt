/*
 * Lists the three pre-checkout tabs, each paired with a string value.
 */
package com.zenlelor.checkout.precheckout

enum class PreCheckoutTabType(val value: String) {
    ADDRESS("delivery"),
    PICKUP_POINT("pickupPoint.title"),
    STORE("clickandcollect")
}
