/*
 * Turns a price and currency string into locale-formatted text, with a null result for missing or
 * zero prices and an empty string on failure.
 */
package com.appsamurai.storyly.core.util.formatter

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

public class DefaultPriceFormatter(
    public val locale: Locale
) : STRPriceFormatter() {

    /**
     * Returns null for codes that are not ISO 4217, which sends format to the custom-symbol
     * branch.
     */
    private fun getCurrency(currency: String?): Currency? {
        return try {
            Currency.getInstance(currency)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    override fun format(price: Float?, currency: String?): String? {
        return try {
            // A zero price gives null, so it shows the same as no price.
            if (price == null || price == 0f) {
                null
            } else {
                val nf = NumberFormat.getCurrencyInstance(locale)
                // Only a DecimalFormat can take a currency or symbols here; any other type makes
                // the final result null.
                val formatter = if (nf is DecimalFormat) {
                    nf
                } else {
                    null
                }

                getCurrency(currency)?.let {
                    formatter?.currency = it
                } ?: run {
                    // An unrecognised code such as "pts" is used verbatim as the symbol, giving
                    // "pts12.50" for 12.5 under the US pattern.
                    val symbols = DecimalFormatSymbols.getInstance(locale)
                    symbols.currencySymbol = currency
                    formatter?.decimalFormatSymbols = symbols
                }

                formatter?.format(price)
            }
        } catch (e: Exception) {
            ""
        }
    }
}
