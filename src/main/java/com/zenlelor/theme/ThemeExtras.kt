/*
 * Theme values read directly by a few screens: the QR screen's text family and the gallery's
 * selected-page accent.
 */
package com.zenlelor.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

val heebo: FontFamily = FontFamily.SansSerif

val colorTealBlue500 = Color(0xFF2A8C9E)
