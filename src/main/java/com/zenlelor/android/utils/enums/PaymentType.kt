/*
 * Pairs each payment option with its display-style string value.
 */
package com.zenlelor.android.utils.enums

enum class PaymentType(val type: String) {
    CREDIT_CART("Credit Card"),
    BKM("BKM")
}
