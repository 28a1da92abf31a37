/*
 * Extension helpers that read state held on ContentManager: text is looked up by id in its
 * stringResources list, and prices are formatted either by ContentManager's overloads or directly
 * from the penny, round-up and fraction settings in its regionsSettingModel. Image URLs are
 * delegated to ContentManager too, and a hex parser turns colour strings into Compose colours.
 */
package com.zenlelor.localStorage

import androidx.compose.ui.graphics.Color
import com.zenlelor.enums.ImageTypeEnum
import com.zenlelor.extensions.safeGet
import java.util.Locale
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Returns the value of the first resource whose id matches; when none does, the key comes back
 * behind a fixed prefix, so callers never get null.
 */
fun String.localRemote(): String {
    return ContentManager.stringResources.find {
        it.id == this
    }?.value ?: "-mb.cl.$this"
}

fun String.localRemoteNullable(): String? {
    return ContentManager.stringResources.find {
        it.id == this
    }?.value
}

/**
 * Unlike localRemote, duplicate ids resolve to the last matching entry.
 */
fun String.lastLocalRemote(): String {
    return ContentManager.stringResources.findLast {
        it.id == this
    }?.value ?: "-mb.cl.$this"
}

fun String.isLocalRemoteExist(): Boolean {
    return ContentManager.stringResources.any {
        it.id == this
    }
}

fun Double?.getPriceWithCurrency(
    pricePennyEnabled: Boolean? = null,
    minFraction: Int = 2,
): String {
    return ContentManager.getPriceWithCurrency(
        price = this ?: 0.0,
        pricePennyEnabled = pricePennyEnabled,
        minFraction = minFraction
    )
}

fun Double?.getGcPrice(): String {
    val gcPennyEnabled = ContentManager.regionsSettingModel?.giftClubPricePennyEnabled ?: false
    val gcRoundUp = ContentManager.regionsSettingModel?.giftClubPricePennyRoundUp ?: false
    val gcPrecision = ContentManager.regionsSettingModel?.giftClubPricePennyFraction ?: 0
    val gcPrice = this ?: 0.0

    // With pennies off, 12.6 gives 13 when round-up is set and 12 otherwise. With pennies on and
    // fraction 2, 12.345 scales to 1234.5, becomes 1235 or 1234, and prints 12.35 or 12.34; a
    // default-locale decimal comma is swapped for a dot.
    return when {
        !gcPennyEnabled -> {
            if (gcRoundUp) {
                gcPrice.roundToInt().toString()
            } else {
                floor(gcPrice).toInt().toString()
            }
        }

        else -> {
            val multiplier = 10.0.pow(gcPrecision)
            val scaledPrice = (gcPrice * multiplier).let { if (gcRoundUp) it.roundToInt().toDouble() else it.toInt().toDouble() }
            val finalPrice = scaledPrice / multiplier
            String.format("%.${gcPrecision}f", finalPrice).replace(',', '.')
        }
    }
}

fun Double?.toNegative(): Double {
    return if (safeGet() > 0) {
        -(this ?: 0.0)
    } else {
        safeGet()
    }
}

fun String?.getPriceWithCurrency(
    pricePennyEnabled: Boolean? = null,
    minFraction: Int = 2,
): String {
    return ContentManager.getPriceWithCurrency(
        price = this ?: "0.0",
        pricePennyEnabled = pricePennyEnabled,
        minFraction = minFraction
    )
}

fun String?.getFullImageUrl(
    sizePath: String = "100",
    imageType: ImageTypeEnum = ImageTypeEnum.Default,
): String {
    return ContentManager.getFullImageUrl(
        fullImageUrl = this.safeGet(),
        sizePath = sizePath,
        imageType = imageType,
    )
}

fun String.toColorOrNull(): Color? {
    return try {
        val cleanHex = this.replace("#", "")

        // Six digits get an FF alpha prefix, so #FF0000 is read as fully opaque; other lengths
        // return null, and non-hex text throws and is caught below.
        val colorLong = when (cleanHex.length) {
            6 -> ("FF$cleanHex").toLong(16)
            8 -> cleanHex.toLong(16)
            else -> return null
        }

        Color(colorLong)
    } catch (e: Exception) {
        null
    }
}

fun Double?.getOnlyPriceWithFraction(): String {
    if (this == 0.0) return "0"
    val pricePennyEnabled = ContentManager.regionsSettingModel?.pricePennyEnabled

    val value = this.toString()
        .replace(",", ".")
        .toDoubleOrNull()

    // A null receiver prints as "null", fails to parse and lands here as 0.0, giving 0.00. With
    // pennies on, 19.999 floors to 1999 hundredths and prints 19.99; with pennies off, 19.6 rounds
    // to 20.
    val price = if (value == null || pricePennyEnabled == true) {
        val precision = 2
        val multiplier = 10.0.pow(precision)
        // small epsilon guards against floating-point error before flooring
        val scaled = floor((value ?: 0.0) * multiplier + 1e-10)
        val result = scaled / multiplier

        String.format(Locale.US, "%.${precision}f", result)
            .replace(',', '.')
    } else {
        value.roundToInt().toString()
    }

    return price
}
