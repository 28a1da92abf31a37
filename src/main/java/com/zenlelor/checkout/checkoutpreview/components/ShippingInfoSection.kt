/*
 * Shows an optional shipping message in light 10sp text tinted with the palette's success colour,
 * with 24dp above and below.
 */
package com.zenlelor.checkout.checkoutpreview.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.theme.localColorsPalette

@Composable
fun ShippingInfoSection(info: String?) {
    if (info.isNullOrEmpty()) return // Return if no valid info
    // The early return smart-casts info to a non-null String here, so the 24dp padding appears
    // only when text is shown.
    Text(
        text = info,
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 24.dp),
        style = DefactoTypography.current.w300
            .copy(fontSize = 10.sp, color = localColorsPalette.current.successDefault)
    )
}
