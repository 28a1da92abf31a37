/*
 * Draws one bullet entry of click-and-collect information: a small dot icon beside light 10sp text
 * in a full-width row. Rows are top-aligned and padded 20dp below, so several calls stack as a
 * spaced list whose dots stay beside the first text line even when the text wraps.
 */
package com.zenlelor.checkout.checkout.component.delivery.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import com.zenlelor.theme.localColorsPalette

@Composable
fun ClickAndCollectInfoRow(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 4dp top padding lowers the 6dp dot toward the first text line. Color.Unspecified
        // draws the drawable in its own colours instead of the content tint, and the null
        // description marks it as decorative.
        Icon(
            modifier = Modifier
                .padding(top = 4.dp)
                .size(6.dp),
            painter = painterResource(R.drawable.ic_checkout_ellipse),
            contentDescription = null,
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(6.dp))

        Text(
            text = text,
            style = DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 10.sp
            )
        )
    }
}

@Composable
private fun PreviewComponent() {
    ClickAndCollectInfoRow("Example Row")
}
