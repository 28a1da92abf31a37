/*
 * Bundles the eight weight-specific font families so Compose typography passes around as one
 * value.
 */
package com.zenlelor

import androidx.compose.ui.text.font.FontFamily

data class DefactoFontFamilies(
    val extraLight: FontFamily,
    val light: FontFamily,
    val regular: FontFamily,
    val medium: FontFamily,
    val semiBold: FontFamily,
    val bold: FontFamily,
    val extraBold: FontFamily,
    val black: FontFamily
)
