/*
 * Models the pieces of a rich paragraph as a closed set of text and image variants.
 */
package com.zenlelor.model

import androidx.compose.ui.text.SpanStyle

/**
 * ParagraphPart
 * - Text: styled text with an optional link
 * - Image: image with optional alt text and an optional link
 */
sealed class ParagraphPart {
    /**
     * The default SpanStyle() adds no styling, so plain text needs only its string.
     */
    data class Text(
        val text: String,
        val style: SpanStyle = SpanStyle(), // inline style
        val link: String? = null
    ) : ParagraphPart()

    /**
     * alt has no default and must always be passed, even as null.
     */
    data class Image(
        val url: String,
        val alt: String?,
        val link: String? = null
    ) : ParagraphPart()
}
