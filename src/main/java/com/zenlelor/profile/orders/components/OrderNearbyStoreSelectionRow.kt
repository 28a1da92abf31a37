/*
 * Draws a full-width tappable row with a label on the left and a fixed 16 dp icon at the trailing
 * edge.
 */
package com.zenlelor.profile.orders.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.theme.localColorsPalette

@Composable
fun OrderNearbyStoreSelectionRow(
    modifier: Modifier = Modifier,
    label: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The whole row is the click target, and enabled false makes it ignore taps; Top alignment
    // keeps the icon level with the first line when the label wraps.
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clickable(enabled, onClick = { onClick() }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1 gives the text all the width left after the icon, which pushes the icon to the
        // trailing edge so long labels wrap rather than overlap it.
        val modifierLeft = Modifier.weight(1f)
        Text(
            text = label,
            modifier = modifierLeft,
            textAlign = TextAlign.Start,
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.productDetailSizeOptionColorBlack,
                fontSize = 14.sp
            )
        )
        // Tinted gray, set against the black label text.
        Icon(
            painter = painterResource(R.drawable.ic_polygon),
            contentDescription = "Icon",
            modifier = Modifier.size(16.dp),
            tint = localColorsPalette.current.productDetailSizeOptionColorGray
        )
    }
}
