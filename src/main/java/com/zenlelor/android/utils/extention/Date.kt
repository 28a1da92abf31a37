/*
 * Formats a date as slash-separated two-digit day, two-digit month and four-digit year, using the
 * default locale.
 */
package com.zenlelor.android.utils.extention

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val DATE_FORMAT_DAY_MONTH_YEAR = "dd/MM/yyyy"

fun Date.toStringFromDate(): String {
    return SimpleDateFormat(DATE_FORMAT_DAY_MONTH_YEAR, Locale.getDefault()).format(this)
}
