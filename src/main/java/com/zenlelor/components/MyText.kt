/*
 * A text that is either literal or a localisation key (isLocalRemote), limited to maxDynamicText
 * lines.
 */
package com.zenlelor.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zenlelor.localStorage.localRemote

/**
 * With isLocalRemote, text is treated as a key and its value is looked up through localRemote;
 * otherwise text is shown as given. Text beyond maxDynamicText lines ends in an ellipsis, and the
 * default Int.MAX_VALUE sets no limit.
 */
@Composable
fun MyText(
    text: String,
    modifier: Modifier = Modifier,
    isLocalRemote: Boolean = false,
    alignment: TextAlign? = null,
    textStyle: TextStyle,
    maxDynamicText: Int = Int.MAX_VALUE,
) {
    Text(
        text = if (isLocalRemote) localRemote(text) else text,
        modifier = modifier,
        textAlign = alignment,
        style = textStyle,
        maxLines = maxDynamicText,
        overflow = TextOverflow.Ellipsis,
    )
}
