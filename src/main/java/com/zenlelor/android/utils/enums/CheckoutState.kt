/*
 * Gives each checkout step a fixed integer code, starting at 2.
 */
package com.zenlelor.android.utils.enums

enum class CheckoutState(val type: Int) {
    LOGIN(2),
    ADDRESS(3),
    PAYMENT(4)
}
