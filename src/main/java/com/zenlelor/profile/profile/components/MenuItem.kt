/*
 * Draws one full-width, tappable profile menu row: an optional leading icon, a label, flexible
 * space, then either caller-supplied trailing content or an end icon. The single color value tints
 * the label and both icons, and the padding integers are read as dp.
 */
package com.zenlelor.profile.profile.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

/**
 * onClick defaults to a no-op, so a row with no handler is still wrapped in safeClickable.
 */
@Composable
fun MenuItem(
    label: String,
    @DrawableRes icon: Int? = null,
    @DrawableRes endIcon: Int = R.drawable.ic_arrow_right,
    color: Color = LocalColorsPalette.current.blackDefault,
    trailingContent: @Composable (() -> Unit)? = null,
    onClick: () -> Unit = {},
    verticalPadding: Int = 16,
    horizontalPadding: Int = 8,
    maxLines: Int = Int.MAX_VALUE
) {
    // Starts from the theme's w400 style and overrides only the color and a 10sp font size.
    val textStyle = DefactoTypography.current.w400.copy(
        color = color,
        fontSize = 10.sp
    )
    // Padding comes after safeClickable, so the padded area is part of the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .safeClickable(onClick = onClick)
            .padding(horizontal = horizontalPadding.dp, vertical = verticalPadding.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null icon, neither the icon nor its 8dp end gap is drawn, so the label starts at
        // the row's padding edge.
        icon?.let {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
                tint = color
            )
        }
        Text(label, style = textStyle, maxLines = maxLines)
        // The weighted spacer takes all leftover width, pushing the trailing part to the row's end
        // whatever the label length.
        Spacer(modifier = Modifier.weight(1f))

        // The end icon is shown only when no trailing content is given
        if (trailingContent != null)
            trailingContent()
        else
            Icon(painter = painterResource(id = endIcon), contentDescription = null,Modifier.rtl(), tint = color)
    }
}
