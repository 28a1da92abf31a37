/*
 * Names small numeric and string literals as inlined constants, giving Int, Double and String
 * forms of the same values.
 */
package com.zenlelor.constants

object NumberConstants {
    const val MINUS_ONE_INT = -1
    const val ZERO_INT = 0
    const val ONE_INT = 1
    const val TWO_INT = 2

    const val DOUBLE_ZERO = 0.0

    const val TEN_INT = 10
    const val TEN_DOUBLE = 10.0

    const val HUNDRED_DOUBLE = 100.0
    const val HUNDRED_INT = 100

    const val ZERO_STR = "0"
}
