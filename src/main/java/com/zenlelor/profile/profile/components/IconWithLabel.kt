/*
 * A profile shortcut tile: an icon above a centered label, with an optional price line below
 * (the gift club points). The caller's modifier carries the click.
 */
package com.zenlelor.profile.profile.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller's modifier goes on the Column, so a click or padding passed in covers the icon, label
 * and price together.
 */
@Composable
fun IconWithLabel(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    label: String,
    price: String? = null
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The icon's content description reuses the label, so a screen reader hears the label for
        // the image as well as for the text below it.
        Image(
            painter = painterResource(iconRes),
            contentDescription = label,
            modifier = Modifier.size(32.dp)
        )
        Spacer(Modifier.height(8.dp))
        // The label is centered and wraps within the tile's width, which the caller's modifier
        // sets.
        Text(text = label, textAlign = TextAlign.Center, fontSize = 11.sp, color = Color.Black)
        // An empty or null price adds no line, but a blank one such as " " is still drawn. The
        // check also smart-casts price to String for the next line.
        if (!price.isNullOrEmpty()) {
            Text(text = price, textAlign = TextAlign.Center, fontSize = 11.sp, color = Color.Black)
        }
    }
}
