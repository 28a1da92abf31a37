/*
 * Converts Compose Color values to and from hex strings. toHex scales each float channel to 0–255
 * and writes two lowercase hex digits per channel, with alpha first when requested. fromHex adds
 * opaque alpha to six-digit input and hands the rest to the platform color parser.
 */
package com.zenlelor.extensions

import androidx.compose.ui.graphics.Color

object ColorExtensions {

    /**
     * Converts a Color to a hex string representation
     * @param includeAlpha Whether to include the alpha channel in the hex string (default: true)
     * @return Hex string representation (e.g. "#ff0000" or "#80ff0000")
     */
    fun Color.toHex(includeAlpha: Boolean = true): String {
        // Scaling truncates: alpha 0.5 gives 127.5, then 127, then "7f". padStart turns a value
        // such as 10 into "0a".
        val alpha = if (includeAlpha) {
            (alpha * 255).toInt().toString(16).padStart(2, '0')
        } else {
            ""
        }
        val red = (red * 255).toInt().toString(16).padStart(2, '0')
        val green = (green * 255).toInt().toString(16).padStart(2, '0')
        val blue = (blue * 255).toInt().toString(16).padStart(2, '0')

        return "#$alpha$red$green$blue"
    }

    /**
 * Converts a hex string to a Compose Color
 * @param hexString Hex string representation in either "RRGGBB" or "AARRGGBB" format
 *                  with optional "#" prefix (e.g. "#FF0000" or "#80FF0000")
 * @return Color object or null if the hex string is invalid
 */
fun fromHex(hexString: String?): Color? {
    if (hexString.isNullOrEmpty()) return null

    return try {
        val cleanHex = hexString.removePrefix("#")
        // For example, "FF0000" becomes "#FFFF0000". Other lengths go to parseColor unchanged, and
        // those it rejects throw, which yields null.
        Color(android.graphics.Color.parseColor("#${if (cleanHex.length == 6) "FF$cleanHex" else cleanHex}"))
    } catch (e: IllegalArgumentException) {
        null
    }
}
  }
