/*
 * Builds a top-aligned, start-arranged row made of an optional 16 dp icon and a text label, with
 * the label's style chosen from the weight, underline and font size parameters.
 */
package com.zenlelor.profile.orders.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun OrderDetailShipmentIconWithLabel(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    label: String,
    underline: Boolean = false,
    fontSize: TextUnit = 12.sp,
    weight: FontWeight = FontWeight.Medium,
    onClick: () -> Unit = {}
) {
    // safeClickable wraps the whole row, so onClick is wired to the icon and the label alike; with
    // the default empty onClick the row is still passed through safeClickable.
    Row(
        modifier = modifier.wrapContentHeight().safeClickable { onClick() },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // When iconRes is null, neither the icon nor its 4 dp spacer is added, so the label starts
        // at the row's start edge.
        iconRes?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = "Icon",
                tint = localColorsPalette.current.ordersListColorBlack,
                modifier = Modifier.size(16.dp)
            )
            Spacer(Modifier.width(4.dp))
        }
        Text(
            text = label,
            textAlign = TextAlign.Start,
            style = if (weight == FontWeight.Light) {
                // Only FontWeight.Light selects the w300 style; any other weight, such as Bold or
                // Normal, falls through to w500.
                DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = fontSize
                )
            } else {
                // Both branches override the typography's colour and size, so the fontSize
                // argument (12 sp by default) always wins over the base style's size.
                DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = fontSize
                )
            },
            textDecoration = if (underline) TextDecoration.Underline else TextDecoration.None
        )
    }
}
