/*
 * Null-safe Double helpers for price and number text. Output always uses "." as the decimal mark,
 * through Locale.US or an explicit replacement.
 */
package com.zenlelor.extensions

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt

fun Double?.safeGet(): Double = this ?: 0.0

/** The same in call form, safeGet(value), as some callers write it. */
@JvmName("safeGetOf")
fun safeGet(value: Double?): Double = value.safeGet()

fun Double?.safeGet2Digit(): String = "%.2f".format(Locale.US, this.safeGet())

fun Double?.safeGet1Digit(): String = "%.1f".format(Locale.US, this.safeGet())

fun Double?.getGcPrice(
    giftClubPricePennyEnabled: Boolean = false,
    giftClubPricePennyRoundUp: Boolean = false,
    giftClubPricePennyFraction: Int = 2
): String {
    val v = this ?: 0.0

    // With pennies disabled, 12.5 gives "13" when rounding up and "12" otherwise, because toInt
    // truncates toward zero.
    if (!giftClubPricePennyEnabled) {
        return if (giftClubPricePennyRoundUp) v.roundToInt().toString()
        else v.toInt().toString()
    }

    val pow = 10.0.pow(giftClubPricePennyFraction)

    val result: String = if (giftClubPricePennyRoundUp) {
        // With a fraction of 2, 9.996 gives 999.6, then 1000, then 10.0. toString can drop zeros,
        // as in "10.0" or "12.3".
        val rounded = (v * pow).roundToInt() / pow
        rounded.toString()
    } else {
        // This branch ignores the fraction and floors to two digits: 12.349 gives "12.34". The
        // US locale keeps Latin digits and a dot.
        val truncated = BigDecimal.valueOf(v).setScale(2, RoundingMode.FLOOR).toDouble()
        String.format(Locale.US, "%.2f", truncated)
    }

    return result.replace(',', '.')
}

fun Double?.safePriceWithCurrency(currency: String?) : String {
    return "${this?.let {
        "%.2f".format(Locale.US, it)
    }.orEmpty()} ${currency.orEmpty()}"
}

/**
 * For example, 5.0 gives "5" and 5.25 gives "5.25".
 */
fun Double.clean(): String = if (this % 1.0 == 0.0) "${toInt()}" else "$this"

fun Double?.safeGetPositive(): Double {
    val safePrice = (this?.safeGet() ?: 0.0)
    return if (safePrice < 0.0) 0.0 else safePrice
}

val Double.Companion.zero: Double
    get() = 0.0

fun Double?.safeGet1DigitWithoutRound(): String {
    @Suppress("ktlint:standard:property-naming")
    val TRUNCATE_LIMIT = this.safeGet()

    // Floors to one decimal, so 2.79 gives "2.7" and -2.71 gives "-2.8".
    return "%.1f".format(Locale.US, (floor(TRUNCATE_LIMIT * 10.0) / 10.0))
}
