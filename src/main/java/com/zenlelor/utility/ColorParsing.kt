/*
 * Colours that arrive as text ("#RRGGBB" or "#AARRGGBB") from the service.
 */
package com.zenlelor.utility

import androidx.compose.ui.graphics.Color

/** The colour the text names; transparent when it cannot be read. */
fun String.stringToColor(): Color = stringToColorWithDefaultColor(this, Color.Transparent)

@JvmName("stringToColorOf")
fun stringToColor(value: String): Color = value.stringToColor()

/** The colour [value] names, or [defaultColor] when it is missing or unreadable. */
fun stringToColorWithDefaultColor(value: String?, defaultColor: Color): Color {
    if (value.isNullOrBlank()) return defaultColor
    return try {
        Color(android.graphics.Color.parseColor(value.trim()))
    } catch (e: IllegalArgumentException) {
        defaultColor
    }
}
