/*
 * Formats a price as currency in the configuration's first locale; a zero or null value gives
 * null, and any exception during formatting gives an empty string.
 */
package com.appsamurai.storyly.util.formatter

import android.content.Context
import androidx.core.os.ConfigurationCompat
import com.appsamurai.storyly.core.util.formatter.STRPriceFormatter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency

internal class CurrencyFormatter(private val context: Context) : STRPriceFormatter() {
    override fun format(value: Float?, currencyCode: String?): String? {
        return try {
            if (value == 0f || value === null) null
            else {
                val locale = ConfigurationCompat.getLocales(context.resources.configuration).get(0)
                // If the locale's formatter is not a DecimalFormat, format is null and the method
                // returns null.
                val format = NumberFormat.getCurrencyInstance(locale) as? DecimalFormat
                val currency = try {
                    // A null code throws NullPointerException, which only the outer catch handles,
                    // so the result is an empty string.
                    Currency.getInstance(currencyCode)
                } catch (e: IllegalArgumentException) {
                    null
                }
                // When the code is not a known ISO 4217 currency, the raw code is shown as the
                // currency symbol instead.
                currency?.let { format?.currency = it } ?: run {
                    val symbols = DecimalFormatSymbols.getInstance(locale).apply { currencySymbol = currencyCode }
                    format?.decimalFormatSymbols = symbols
                }

                format?.format(value)
            }
        } catch (e: Exception) {
            ""
        }
    }
}
