/*
 * An info line for the order screens: a small info icon followed by a text.
 */
package com.zenlelor.profile.orders.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenlelor.features.common.R

/**
 * The icon takes the text style's color unless iconColor is passed. That default is read from
 * style at the call, so with TextStyle.Default it is Color.Unspecified, and Icon then applies no
 * tint and draws the drawable in its own colors.
 */
@Composable
fun OrderInfoText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = TextStyle.Default,
    iconColor: Color = style.color,
    iconSize: Dp = 16.dp
) {
    // Top alignment keeps the icon beside the first line when the text wraps onto more lines.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_info_common),
            contentDescription = "Info",
            tint = iconColor,
            modifier = Modifier.size(iconSize)
        )
        // The gap stays 4 dp whatever iconSize is.
        Spacer(Modifier.width(4.dp))
        // The text is measured after the icon and spacer, so it wraps in the width that is left.
        Text(text = text, style = style, textAlign = TextAlign.Start)
    }
}
