/*
 * Renders one product option as a single row, with the option name in regular weight followed by a
 * colon and its value in bold. Both texts use the caller's fontSize, which defaults to 12.sp, and
 * the palette's ordersListColorBlack.
 */
package com.zenlelor.profile.orders.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun OrderDetailProductOptionText(option: String, value: String, fontSize: TextUnit = 12.sp) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The colon is added here, so callers pass the bare name; for example, option "Size" with
        // value "M" shows "Size: M" with "M" in bold.
        Text(
            text = "$option:",
            textAlign = TextAlign.Start,
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.ordersListColorBlack,
                fontSize = fontSize,
            )
        )
        // The gap between name and value is a fixed 4dp Spacer, not a space character.
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = value,
            textAlign = TextAlign.Start,
            style = DefactoTypography.current.w700.copy(
                color = LocalColorsPalette.current.ordersListColorBlack,
                fontSize = fontSize,
            )
        )
    }
}
