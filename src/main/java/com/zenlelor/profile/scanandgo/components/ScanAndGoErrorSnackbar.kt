/*
 * Draws the scan-and-go error snackbar for whatever message is current on the given
 * SnackbarHostState. The card is white and holds a red error icon, the message text and a close
 * icon. Messages are queued by whoever calls showSnackbar on that state. This composable only
 * renders them and reports close taps through onCloseClicked.
 */
package com.zenlelor.profile.scanandgo.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

@Composable
internal fun ScanAndGoErrorSnackbar(
    hostState: SnackbarHostState,
    modifier: Modifier,
    onCloseClicked: () -> Unit,
) {
    // The content lambda runs only while the host state holds a current snackbar, and its message
    // is the only field read from data.
    SnackbarHost(hostState = hostState, modifier = modifier) { data ->
        Snackbar(
            containerColor = LocalColorsPalette.current.white
        ) {
            Row(
                modifier = Modifier.padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tint repaints the drawable in red400 whatever colors the drawable has.
                Icon(
                    painter = painterResource(id = R.drawable.ic_error_scan_and_go_snackbar),
                    contentDescription = "Error Icon",
                    modifier = Modifier.size(24.dp),
                    tint = LocalColorsPalette.current.red400
                )
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) gives the text all width left after both icons and the spacer, so
                // long messages wrap rather than pushing the close icon off the row.
                Text(
                    text = data.visuals.message,
                    modifier = Modifier.weight(1f),
                    style = DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 14.sp
                    )
                )

                // A tap only calls onCloseClicked, and data.dismiss is never called here, so
                // removing the snackbar is up to the caller.
                Image(
                    modifier = Modifier
                        .size(16.dp)
                        .safeClickable(onClick = { onCloseClicked() }),
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_bold_remove),
                    contentDescription = "Close Icon"
                )
            }
        }
    }
}
