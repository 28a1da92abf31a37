/*
 * Turns server date strings into Date objects or display text, and wraps strings in spans that
 * bold or color a character range. The two timestamp parsers handle failure in different ways.
 */
package com.zenlelor.android.utils.extention

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import com.zenlelor.android.R
import com.zenlelor.android.utils.enums.TextColorType

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * This parses only the date part. Unlike toLongDate, it does not catch ParseException, so
 * unparseable text throws.
 */
fun String.toDate(): Date? {
    return SimpleDateFormat(
        "yyyy-MM-dd",
        Locale.getDefault()
    ).parse(this)
}

fun String.toLongDate(): Date? {
    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())

    return try {
        formatter.parse(this)
    } catch (e: ParseException) {
        null
    }
}

fun String?.formatDate(): String? {
    return if (this != null) {
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
        // This drops the last six characters, such as an offset like +01:00, leaving text that
        // ends in milliseconds. Text shorter than six characters makes substring throw.
        val formatted = this.substring(startIndex = 0, endIndex = (this.length - 6))
        var date: Date? = null
        // A parse failure is only logged. In that case date stays null and the function returns
        // null.
        try {
            date = formatter.parse(formatted)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        if (date != null) {
            SimpleDateFormat("dd MMMM yyyy EEEE", Locale.getDefault()).format(date)
        } else null
    } else null
}

/**
 * The range includes firstIndex and excludes lastIndex. Text inserted at either edge does not pick
 * up the bold.
 */
fun String.toSpannableBold(firstIndex: Int, lastIndex: Int) = SpannableStringBuilder(this).apply {
    setSpan(StyleSpan(Typeface.BOLD), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun String.toSpannableColor(
    context: Context?,
    firstIndex: Int,
    lastIndex: Int,
    color: TextColorType
) = context?.let {
    // The whole call returns null when context is null, because no color can be resolved without
    // it.
    SpannableStringBuilder(this).apply {
        setSpan(
            ForegroundColorSpan(
                context.resources.getColor(
                    when(color) {
                        TextColorType.ORANGE -> R.color.bright_orange
                        TextColorType.GRAY -> R.color.gray_chateau
                        TextColorType.GREEN -> R.color.green
                    }
                )
            ),
            firstIndex,
            lastIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
