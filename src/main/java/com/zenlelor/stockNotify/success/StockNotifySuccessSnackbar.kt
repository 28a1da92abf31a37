/*
 * Draws a full-width white confirmation bar with a success icon and the caller's message, followed
 * by an empty strip beneath it. Tapping the bar calls onAction through safeClickable, and the
 * composable holds no state of its own. Colors and text style come from theme composition locals,
 * so it must run inside that theme.
 */
package com.zenlelor.stockNotify.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun StockNotifySuccessSnackBar(
    onAction: () -> Unit,
    message: String,
    modifier: Modifier = Modifier,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The caller's modifier goes on this Row, not on the Column, so outside padding or sizing
        // changes only the white clickable bar and not the gap below it.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .background(LocalColorsPalette.current.white)
                .safeClickable {
                    onAction()
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the icon and text all width left after the 16dp trailing spacer, so
            // long messages wrap instead of overflowing.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // From the left edge: 8dp, 24dp icon, 8dp, so the text starts 40dp in.
                Spacer(Modifier.width(8.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_success_24_common),
                    contentDescription = "Success Icon",
                    modifier = Modifier.size(24.dp)
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = message,
                    style = DefactoTypography.current.w400
                        .copy(
                            color = LocalColorsPalette.current.blackDefault,
                            fontSize = 12.sp
                        )
                )
            }
            Spacer(Modifier.width(16.dp))
        }
        // This strip is outside the background and click area, so taps here never reach onAction.
        Spacer(Modifier.height(21.dp))
    }
}

@Composable
fun StockNotifySuccessSnackbarPreview() {
    // The repeated long message shows the text wrapping and the bar growing past its 56dp minimum
    // height.
    StockNotifySuccessSnackBar(
        onAction = {},
        message = "Ürün sepetinize eklendi.Ürün sepetinize eklendi.Ürün sepetinize eklendi.",
    )
}
