/*
 * Looks of a filter checkbox from its category tag: a colour tag ("#RRGGBB") fills the box with
 * that colour and picks a readable check mark; any other tag names a swatch image under
 * colorHtmlCodePicturePath; an empty tag leaves the default look.
 */
package com.zenlelor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.zenlelor.utility.stringToColorWithDefaultColor

fun resolveAppearanceFromTag(tag: String, colorHtmlCodePicturePath: String): CheckboxAppearance {
    val trimmed = tag.trim()
    return when {
        trimmed.isEmpty() -> CheckboxAppearance(null, null, null, false)
        trimmed.startsWith("#") -> {
            val background = stringToColorWithDefaultColor(trimmed, Color.Transparent)
            val checkmark = if (background.luminance() > 0.5f) Color.Black else Color.White
            CheckboxAppearance(background, checkmark, null, false)
        }
        else -> CheckboxAppearance(null, Color.White, colorHtmlCodePicturePath + trimmed, true)
    }
}
