/*
 * Renders one payment option as a fixed-height bordered tile, with a centered icon above a
 * centered caption. The caller owns selection: it says whether this tile is selected and receives
 * taps through onClick. The border darkens only when selected is true. Colors and text style come
 * from composition locals, so the tile follows the active theme.
 */
package com.zenlelor.checkout.checkoutpayment.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun PaymentMethodCard(
    item: PaymentMethodItem,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Selection shows only through the border color, and size and content stay the same, so
    // changing the selection never shifts the layout.
    val borderColor = if (selected) {
        LocalColorsPalette.current.blackDefault
    } else {
        LocalColorsPalette.current.black300
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(90.dp)
            .border(1.dp, borderColor)
            .safeClickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(item.iconRes),
                contentDescription = item.label,
                modifier = Modifier.size(32.dp)
            )

            Spacer(Modifier.height(8.dp))

            // Full width lets TextAlign.Center center wrapped captions across the whole tile
            // rather than within the text's own width.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = item.label,
                style = DefactoTypography.current.w300.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
