/*
 * Renders an HTML string as clickable annotated text by passing it through localRemote and then
 * fromHtmlToString, and hands each clicked string to onClick.
 */
package com.zenlelor.common.htmlcontent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.localStorage.localRemote

@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    text: String,
    onClick: (String) -> Unit = {},
) {
    CustomAnnotatedText(
        modifier = modifier,
        textStyle = textStyle,
        text = text.localRemote().fromHtmlToString(textStyle.fontSize.value.toInt()),
        onTextClicked = { onClick(it) },
    )
}
