/*
 * Holds one paragraph's styled text, its alignment and an optional font size.
 */
package com.zenlelor.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

internal data class Paragraph(
    val text: AnnotatedString,
    val alignment: TextAlign,
    val fontSize: Float?,
)
