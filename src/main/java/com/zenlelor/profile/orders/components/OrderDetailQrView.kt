/*
 * Draws a full-width white card with 16 dp padding and centred content: a QR image made from the
 * given string, with an optional small caption below it.
 */
package com.zenlelor.profile.orders.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.theme.localColorsPalette

@Composable
fun OrderDetailQrView(
    orderIndexBase64: String,
    modifier: Modifier = Modifier,
    size: Dp,
    text: String? = null
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(localColorsPalette.current.white)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The size parameter reaches only the QR image; the card itself always fills the available
        // width.
        QRCodeImage(orderIndexBase64, size = size)
        // The caption is added only when text is non-null, so an empty string still adds an empty
        // Text and its 8 dp top gap.
        text?.let { txt ->
            Text(
                text = txt,
                style = DefactoTypography.current.w300.copy(fontSize = 10.sp),
                modifier = Modifier.padding(top = 8.dp)
            )
        }

    }
}
