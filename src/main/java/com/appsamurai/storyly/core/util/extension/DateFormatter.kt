/*
 * Provides UTC date helpers for timestamp strings and same-day checks.
 */
package com.appsamurai.storyly.core.util.extension

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Each read builds a new English-locale UTC formatter, so callers never share one instance.
 */
public val dateFormat: SimpleDateFormat
    get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }

public fun getCurrentDate(): String {
    // A formatting failure yields an empty string instead of throwing.
    return try {
        dateFormat.format(System.currentTimeMillis())
    } catch (ex: IllegalArgumentException) {
        ""
    }
}

public fun isToday(timeInMillis: Long): Boolean {
    val calendarNow = Calendar.getInstance()

    val calendarExposure = Calendar.getInstance()
    calendarExposure.timeInMillis = timeInMillis

    // Both calendars use UTC, so 23:30 UTC and 00:30 UTC the next day count as different days
    // whatever the device zone.
    val timezone = TimeZone.getTimeZone("UTC")
    calendarNow.timeZone = timezone
    calendarExposure.timeZone = timezone

    return calendarNow.get(Calendar.YEAR) == calendarExposure.get(Calendar.YEAR) &&
        calendarNow.get(Calendar.MONTH) == calendarExposure.get(Calendar.MONTH) &&
        calendarNow.get(Calendar.DAY_OF_MONTH) == calendarExposure.get(Calendar.DAY_OF_MONTH)
}
