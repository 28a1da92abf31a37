/*
 * Renders the time left until endTime, in epoch seconds, by replacing TimeFormat tokens found in a
 * source template. The remaining time is split into a DateTimeField. Each token found is then
 * replaced by a single count or a clock-style string built with pad. When a larger unit's token is
 * absent, that unit is folded into the smaller counts. Without a template or tokens, with zero
 * days under a day token, or under an hour with an hour token but no day token, the template is
 * abandoned for a fixed clock string.
 */
package com.appsamurai.storyly.util.formatter

internal class CountdownFormatter(private val source: String?, private val endTime: Long) {

    /**
     * Computed once per instance: null when there is no template, otherwise every TimeFormat whose
     * token occurs anywhere in it as a substring.
     */
    private val formats: Set<TimeFormat>? by lazy { source?.let {
        TimeFormat.values().filter { source.contains(it.token) }.toSet()
    } }

    fun formatRemaining() : String {
        val now = System.currentTimeMillis() / 1000
        // At or past endTime every field stays zero, so the countdown shows zero rather than
        // negative values.
        val time = if (now.toInt() >= endTime) {
            DateTimeField()
        } else {
            val remaining = endTime - now.toInt()
            // Example: 90061 seconds left gives 1 day, 1 hour, 1 minute and 1 second.
            val days = remaining / (24 * 3600)
            val daysRemainder = remaining % (24 * 3600)
            val hours = daysRemainder / 3600
            val hoursRemainder = remaining % 3600
            val minutes = hoursRemainder / 60
            val seconds = remaining % 60
            DateTimeField(days.toLong(), hours.toLong(), minutes.toLong(), seconds.toLong())
        }
        var formatted = source ?: return time.format()
        val formats = formats ?: return time.format()
        for (format in formats) {
            when (format) {
                TimeFormat.DAY -> {
                    // An early return here discards any replacements already made and returns
                    // DateTimeField.format instead.
                    if (time.day == 0L) return time.format()
                    formatted = formatted.replace(format.token, "${time.day}")
                }
                TimeFormat.HOUR -> {
                    val hours = time.totalHours(formats)
                    // Without a day token, totalHours folds days into hours, so 1 day 2 hours
                    // gives 26.
                    if (formats.contains(TimeFormat.DAY) || hours != 0L) {
                        formatted = formatted.replace(format.token, "$hours")
                    } else {
                        // Under an hour with no day token, the whole template is replaced by a
                        // minute:second string.
                        return "${pad(time.minute)}:${pad(time.second)}"
                    }
                }
                TimeFormat.MINUTE -> {
                    val minutes = time.totalMinutes(formats)
                    formatted = formatted.replace(format.token, "$minutes")
                }
                TimeFormat.SECOND -> {
                    // Each larger unit whose token is missing is folded into the seconds count,
                    // and the folding only continues upward while each next token is also missing.
                    var seconds = time.second
                    if (!formats.contains(TimeFormat.MINUTE)) {
                        seconds += time.minute * 60
                        if (!formats.contains(TimeFormat.HOUR)) {
                            seconds += time.hour * 60 * 60
                            if (!formats.contains(TimeFormat.DAY)) {
                                seconds += time.day * 24 * 60 * 60
                            }
                        }
                    }
                    formatted = formatted.replace(format.token, "$seconds")
                }
                // In the composite tokens only the leading part absorbs larger units whose tokens
                // are absent; the trailing parts stay within their own range.
                TimeFormat.HOUR_MINUTE_SECOND -> {
                    formatted = formatted.replace(format.token,
                        "${pad(time.totalHours(formats))}:${pad(time.minute)}:${pad(time.second)}")
                }
                TimeFormat.HOUR_MINUTE -> {
                    formatted = formatted.replace(format.token,
                        "${pad(time.totalHours(formats))}:${pad(time.minute)}")
                }
                TimeFormat.MINUTE_SECOND -> {
                    formatted = formatted.replace(format.token,
                        "${pad(time.totalMinutes(formats))}:${pad(time.second)}")
                }
            }
        }
        return formatted
    }
}
