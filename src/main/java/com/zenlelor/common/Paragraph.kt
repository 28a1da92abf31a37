/*
 * Holds one paragraph's styled text, its alignment, an optional font size and an optional weight.
 * fontSize is in pixels as returned by parseFontSizeFromStyle, with pt already converted, and is
 * null when unset. parseElement always leaves fontWeight null.
 */
package com.zenlelor.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

data class Paragraph(
    val text: AnnotatedString,
    val alignment: TextAlign,
    val fontSize: Float?,
    val fontWeight: FontWeight?,
)
