/*
 * Builds a small clickable label from a name, marking the first case-insensitive occurrence of the
 * query inside each word with a separate span style, then appending the count in parentheses. Both
 * styles use 10sp and the same color. They differ only in font family: normal uses the w500 family
 * and highlighted uses the w300 family. Clicks go through safeClickable to onClick.
 */
package com.zenlelor.product.search.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.zenlelor.localDefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun CombineApproachWithCountText(
    modifier: Modifier = Modifier,
    name: String,
    query: String,
    count: Int,
    onClick: () -> Unit = {}
) {
    val defactoTypo = localDefactoTypography.current
    val colorsPalette = localColorsPalette.current

    val normalStyle = SpanStyle(
        fontFamily = defactoTypo.w500.fontFamily,
        fontSize = 10.sp,
        color = colorsPalette.blackDefault
    )
    val highlightedStyle = SpanStyle(
        fontFamily = defactoTypo.w300.fontFamily,
        fontSize = 10.sp,
        color = colorsPalette.blackDefault
    )

    // Each word is styled separately; the part matching the query gets the highlighted style.
    val annotated = buildAnnotatedString {
        // Splitting on whitespace runs collapses repeated spaces and drops leading or trailing
        // ones, so a query containing a space can never match inside a single word.
        val words = name.split("\\s+".toRegex()).filter { it.isNotBlank() }

        words.forEachIndexed { index, word ->
            // An empty query skips matching, so every word is plain. For "Blue Denim" with query
            // "den", "Blue" is plain, then "Den" is highlighted and "im" is plain.
            if (query.isNotEmpty() && word.contains(query, ignoreCase = true)) {
                val start = word.indexOf(query, ignoreCase = true)
                val end = start + query.length

                if (start > 0) {
                    withStyle(normalStyle) {
                        append(word.substring(0, start))
                    }
                }

                // If end runs past the word, the highlight takes the rest of the word from start.
                if (end <= word.length) {
                    withStyle(highlightedStyle) {
                        append(word.substring(start, end))
                    }
                } else {
                    withStyle(highlightedStyle) {
                        append(word.substring(start))
                    }
                }

                if (end < word.length) {
                    withStyle(normalStyle) {
                        append(word.substring(end))
                    }
                }
            } else {
                withStyle(normalStyle) {
                    append(word)
                }
            }

            // A single space is put between words but not after the last one.
            if (index < words.size - 1) {
                append(" ")
            }
        }

        // A zero or negative count adds nothing.
        if (count > 0) {
            withStyle(normalStyle) { append(" ($count)") }
        }
    }

    Text(
        modifier = modifier.safeClickable { onClick() },
        text = annotated
    )
}
