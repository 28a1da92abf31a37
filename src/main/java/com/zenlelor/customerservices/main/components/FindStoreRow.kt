/*
 * Draws a tappable row with a location icon, an 8dp gap and an underlined 12sp link text. Taps are
 * reported to the caller through onNavNext, so the row holds no state or navigation of its own.
 */
package com.zenlelor.customerservices.main.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable

@Composable
fun FindStoreRow(
    onNavNext : () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .safeClickable(onClick = {
                onNavNext()
            })
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_checkout_location),
            contentDescription = null
        )

        Spacer(Modifier.width(8.dp))

        Text(
            text = localRemote("refund.findStoreText"),
            style = DefactoTypography.current.w600.copy(fontSize = 12.sp),
            textDecoration = TextDecoration.Underline
        )
    }
}
