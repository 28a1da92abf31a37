/*
 * Shows an error message in a white Material 3 snackbar. One row holds a red error icon, the
 * message text and a small close image. The composable keeps no state: it shows the message as
 * given, and tapping the close image only calls onDismiss, so the caller decides when to hide it.
 */
package com.zenlelor.profile.contactus.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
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
fun ContactUsSnackbar(
    message: String,
    onDismiss: () -> Unit
) {
    Snackbar(
        dismissAction = null,
        containerColor = LocalColorsPalette.current.white
    ) {
        Row(
            modifier = Modifier.padding(
                vertical = 8.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The red400 tint recolours the error drawable, unlike an Unspecified tint, which
            // would keep the drawable's own colours.
            Icon(
                painter = painterResource(id = R.drawable.ic_error_scan_and_go_snackbar),
                contentDescription = "Error Icon",
                modifier = Modifier.size(24.dp),
                tint = LocalColorsPalette.current.red400
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the text all the width left after the 24 dp icon, the 8 dp gap and
            // the 16 dp close image. Long messages therefore wrap, and the close image stays at
            // the row's end.
            Text(
                text = message,
                modifier = Modifier.weight(1f),
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 14.sp
                )
            )
            // Tapping this 16 dp image calls onDismiss through safeClickable. Nothing here removes
            // the snackbar, so the caller must do that in the callback.
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_bold_remove),
                contentDescription = "Close Icon",
                modifier = Modifier.size(16.dp)
                    .safeClickable(onClick = {
                        onDismiss()
                    })
            )
        }
    }
}
