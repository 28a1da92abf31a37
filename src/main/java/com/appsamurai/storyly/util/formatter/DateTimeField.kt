/*
 * Holds a remaining time split into day, hour, minute and second, and folds larger units into
 * smaller totals when their tokens are absent from the given format set.
 */
package com.appsamurai.storyly.util.formatter

internal data class DateTimeField(val day: Long = 0,
                                  val hour: Long = 0,
                                  val minute: Long = 0,
                                  val second: Long = 0) {
    fun totalHours(formats: Set<TimeFormat>): Long {
        return if (formats.contains(TimeFormat.DAY)) hour else hour + day * 24
    }
    fun totalMinutes(formats: Set<TimeFormat>): Long {
        // Days count only when neither an hour nor a day token is present; with no tokens, 1 day 2
        // hours 3 minutes gives 1563.
        return if (formats.contains(TimeFormat.HOUR)) minute else
            minute + hour * 60 + if (formats.contains(TimeFormat.DAY)) 0L else day * 24 * 60
    }
    fun format(): String  {
        // A day prefix such as "1/" appears only when day is positive.
        return "${if (day > 0) "$day/" else "" }${pad(hour)}:${pad(minute)}:${pad(second)}"
    }
}
