/*
 * Shows a full-width line of text whose first occurrence of highlightedText is underlined, with
 * colours chosen by isError. A tap anywhere on the text calls onClick, not only a tap on the
 * underlined part. The string annotation added to the span is never read here.
 */
package com.zenlelor.profile.orders.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun OrderUnderlineClickableText(
    fullText: String,
    highlightedText: String,
    isError : Boolean = false,
    onClick: () -> Unit,
) {

    val annotatedString = buildAnnotatedString {
        append(fullText)

        // indexOf finds only the first, case-sensitive match. For example, fullText "See terms"
        // with highlightedText "terms" gives start 4 and end 9. With no match (-1), the text shows
        // with no underline.
        val startIndex = fullText.indexOf(highlightedText)
        if (startIndex != -1) {
            val endIndex = startIndex + highlightedText.length

            addStyle(
                style = SpanStyle(
                    color = if(isError) localColorsPalette.current.errorDefault else localColorsPalette.current.ordersListColorBlack,
                    textDecoration = TextDecoration.Underline
                ),
                start = startIndex,
                end = endIndex
            )

            addStringAnnotation(
                tag = highlightedText,
                annotation = highlightedText,
                start = startIndex,
                end = endIndex
            )
        }
    }


    Text(
        text = annotatedString,
        modifier = Modifier
            .fillMaxWidth()
            .safeClickable {
                onClick()
            },
        textAlign = TextAlign.Start,
        style = DefactoTypography.current.w500
            .copy(
                color = if(isError) localColorsPalette.current.errorDefault else localColorsPalette.current.ordersListColorBlack,
                fontSize = 12.sp
            )
    )
}
