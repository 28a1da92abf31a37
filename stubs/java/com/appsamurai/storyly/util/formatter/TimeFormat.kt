// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.util.formatter

/** The tokens a countdown text may hold, each replaced by part of the remaining time. */
internal enum class TimeFormat(val token: String) {
    DAY("{dd}"),
    HOUR("{hh}"),
    MINUTE("{mm}"),
    SECOND("{ss}"),
    HOUR_MINUTE_SECOND("{hh:mm:ss}"),
    HOUR_MINUTE("{hh:mm}"),
    MINUTE_SECOND("{mm:ss}"),
}

/** Two digits at least: 5 gives "05", 12 gives "12". */
internal fun pad(value: Long): String = value.toString().padStart(2, '0')
