/*
 * Extension functions that convert date-time strings between patterns with java.time, plus one
 * that formats a Date with SimpleDateFormat. Parsers either cut off the fractional seconds or
 * widen the pattern to match them. Only toPatternDateString catches failures; the others let parse
 * exceptions propagate.
 */
package com.zenlelor.util

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import timber.log.Timber

fun String.toLocalDateTime(): LocalDateTime {
    val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
    return LocalDateTime.parse(this, formatter)

}

fun String?.toPatternDateString(inputPattern: String = "yyyy-MM-dd'T'HH:mm:ss.S", outputPattern: String = "yyyy-MM-dd"): String {
    return try {
        // extra fraction digits in the value beyond those in the pattern
        val microCount =
            this?.split(".")?.last()?.let {
                // A value ending ".123456" against the default ".S" pattern gives 6 - 1 = 5, so
                // five more S characters are appended.
                it.length - inputPattern.split(".").last().length
            } ?: 0

        val inputFormatter =
            DateTimeFormatter.ofPattern(inputPattern + "S".repeat(microCount))
        // The non-null assertion throws for a null receiver, and the catch below handles that
        // case.
        LocalDateTime.parse(this!!, inputFormatter)
            .format(DateTimeFormatter.ofPattern(outputPattern))
            .toString()
    } catch (e: Exception) {
        Timber.e(e)
        // On any failure the input comes back unchanged, or an empty string when it was null.
        this ?: ""
    }


}

fun Date.dateToString(): String {
    val format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    // Uses the device default locale.
    val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
    return simpleDateFormat.format(this)
}

// date format : "yyyy-MM-dd'T'HH:mm:ss"
fun String.toDayMonthYear(): String {
    val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    val outputFormatter = DateTimeFormatter.ofPattern("d.M.yyyy")
    // Splitting at the first dot drops fractional seconds so the pattern without them can parse.
    // The output has no leading zeros, so day 5 of month 3 prints as "5.3." followed by the year.
    return LocalDateTime.parse(this.split(".")[0], inputFormatter).format(outputFormatter)
}

// date format : "yyyy-MM-dd'T'HH:mm:ss'Z'"
fun String.toDayMonthYearTwoChar(): String {
    val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss['Z']")
    val outputFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    return LocalDateTime.parse(this.split(".")[0], inputFormatter).format(outputFormatter)
}

// date format : "yyyy-MM-dd'T'HH:mm:ss"
fun String.toDayMonthYearHourMinute(): String {
    val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    val outputFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
    return LocalDateTime.parse(this.split(".")[0], inputFormatter).format(outputFormatter)
}
