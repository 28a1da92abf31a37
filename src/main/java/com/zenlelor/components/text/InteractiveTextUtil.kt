/*
 * Builds an AnnotatedString from plain text in which every occurrence of the given words is tagged
 * CLICKABLE with its own text and styled. It walks the regex matches left to right and copies the
 * unmatched text between them unchanged, so the output text equals the input.
 */
package com.zenlelor.components.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

fun InteractiveTextUtil(
    text: String = "",
    words: List<String> = emptyList(),
    style: SpanStyle? = null,
    isUnderline: Boolean = false,
): AnnotatedString {
    var lastIndex = 0
    val builder = AnnotatedString.Builder()
    // Words are escaped and joined into one alternation, and at each position the first listed
    // word that matches wins: with words cat and category, the text category gets a span for cat
    // only. An empty list gives an empty pattern that matches at every index, adding empty spans
    // but leaving the text intact.
    val pattern = words.joinToString("|") { Regex.escape(it) }
    val matches = Regex(pattern).findAll(text)

    for (result in matches) {
        val startIndex = result.range.first
        // The range is inclusive, so terms matched at 5..9 in "Read terms" gives end 10 for
        // substring.
        val endIndex = result.range.last + 1

        if (lastIndex < startIndex) {
            builder.append(text.substring(lastIndex, startIndex))
        }

        val word = text.substring(startIndex, endIndex)
        builder.pushStringAnnotation("CLICKABLE", word)
        // A caller style replaces the default entirely, so isUnderline then has no effect.
        // Otherwise matches are bold, and underlined only when asked.
        builder.withStyle(
            style = style ?: SpanStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = if (isUnderline) {
                    TextDecoration.Underline
                } else {
                    TextDecoration.None
                }
            )
        ) {
            builder.append(word)
        }
        // Closes the annotation pushed above, since withStyle already popped its own style.
        builder.pop()

        lastIndex = endIndex
    }

    // Appends the tail after the last match, or the whole text when nothing matched.
    if (lastIndex < text.length) {
        builder.append(text.substring(lastIndex))
    }

    return builder.toAnnotatedString()
}
