/*
 * Renders CMS HTML as clickable annotated text in the 12 sp, weight 400 typography style. It
 * converts the HTML through fromHtmlToString, then hands the result to CustomAnnotatedText and
 * forwards each clicked string to onClick.
 */
package com.zenlelor.components.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.common.htmlcontent.CustomAnnotatedText

@Composable
fun ClickableCmsHtmlText(
    html: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onClick: (String) -> Unit = {},
) {
    val style = DefactoTypography.current.w400.copy(fontSize = 12.sp)
    // The font size goes in as a truncated Int, so the 12.sp style passes 12.
    val text =
        html.fromHtmlToString(style.fontSize.value.toInt())

    CustomAnnotatedText(
        modifier = modifier,
        textStyle = style,
        text = text,
        onTextClicked = { clickedText -> onClick(clickedText) },
    )
}
