/*
 * Renders an error snackbar as a fixed 46dp gap above a full-width white bar, at least 64dp tall,
 * holding an error-tinted icon and a 12sp message. Tapping anywhere on the bar calls onAction. The
 * caller's modifier goes to the bar, not the outer column, so the gap stays outside any caller
 * sizing.
 */
package com.zenlelor.stockNotify.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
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
import com.zenlelor.theme.localColorsPalette

/**
 * The caller supplies the tap action and the text, and the composable keeps no state of its own.
 */
@Composable
fun StockNotifyErrorSnackBar(
    onAction: () -> Unit,
    message: String,
    modifier: Modifier = Modifier,
) {

    Column {
        // The gap has no background and no click handler, since only the row below gets both.
        Spacer(modifier = Modifier.height(46.dp))
        // heightIn sets only a minimum, so a message that wraps grows the bar instead of being
        // clipped.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(64.dp)
                .background(
                    color = localColorsPalette.current.white,
                )
                .safeClickable {
                    onAction()
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this row all the width left after the trailing spacer, so long text
            // wraps here instead of pushing the spacer out.
            Row(
                modifier = Modifier
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(8.dp))
                // The tint colours the drawable with errorDefault.
                Icon(
                    painter = painterResource(id = R.drawable.ic_error_scan_and_go_snackbar),
                    contentDescription = "Error Icon",
                    modifier = Modifier
                        .size(24.dp),
                    tint = localColorsPalette.current.errorDefault
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = message,
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 12.sp
                    )
                )
            }
            // This mirrors the leading 8dp spacer, so the text keeps an 8dp margin on the right.
            Spacer(modifier = Modifier.width(8.dp))

        }
    }
}
