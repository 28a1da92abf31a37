/*
 * Draws the cart's price summary: an optional bold line with the item count, then a bordered row
 * with a price label on the left and the given price text on the right. Both labels come from
 * localRemote keys. The count line is turned from HTML into styled text.
 */
package com.zenlelor.scanandgo.shoppingCart.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.common.parseHtmlToAnnotatedStringWithAlignment
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

@Composable
fun PriceBox(priceText: String, labelsize: Int = 14, count: Int = 1, showCount: Boolean = false) {
    // When showCount is false, count is ignored and only the price row is drawn.
    if (showCount) {
        Column(modifier = Modifier.padding(start = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = localRemote("order.summary.withcount").replace("@count", "$count", true)
                    .parseHtmlToAnnotatedStringWithAlignment(),
                style = DefactoTypography.current.w700,
                fontSize = 14.sp
            )
        }
    }

    // The padding before border sets the outer margins outside the frame. The padding after it
    // keeps the texts 16dp inside the frame.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 20.dp)
            .height(64.dp)
            .border(width = 1.dp, color = localColorsPalette.current.fontAccentPale, shape = RectangleShape)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = localRemote("payment.price"), style = DefactoTypography.current.w400.copy(fontSize = labelsize.sp))
        // Keeps at least 20dp between label and price when a long price leaves SpaceBetween no
        // slack.
        Spacer(modifier = Modifier.width(20.dp))
        Text(text = priceText, style = DefactoTypography.current.w700.copy(fontSize = 20.sp))
    }
}

@Preview
@Composable
fun PreviewPriceBox() {
    // Relies on the defaults, so no count line is shown and the label is 14sp.
    PriceBox(priceText = "120.00 TL")
}
