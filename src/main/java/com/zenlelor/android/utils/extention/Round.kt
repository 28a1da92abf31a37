/*
 * Rounds to the given number of decimal places, with ties going to even: 1.2368 with 2 gives 1.24.
 */
package com.zenlelor.android.utils.extention

import kotlin.math.round

fun Double.round(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    return round(this * multiplier) / multiplier
}
