/*
 * Shows a modal confirmation that a card was saved: a header row with a close icon, a card
 * illustration with a check badge over its top-right corner, a remotely localized message and a
 * full-width close button. The caller controls whether the dialog is shown. Each close control
 * calls onDismiss first and then its own callback, so the caller can hide the dialog and still
 * tell which control was used.
 */
package com.zenlelor.checkout.checkout.component.orderSuccess

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.features.checkout.R
import com.zenlelor.features.common.R as CommonR
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

/**
 * The two extra callbacks default to no-ops, so a caller that only needs to hide the dialog passes
 * just onDismiss.
 */
@Composable
fun SavedCardResultDialog(onDismiss: () -> Unit, onIconCloseDialog: () -> Unit = {}, onButtonCloseDialog: () -> Unit = {},) {
    // A back press or a tap outside the dialog goes through onDismissRequest, which runs only
    // onDismiss and neither of the other callbacks.
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "",
                    style = DefactoTypography.current.w700.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 14.sp
                    )
                )
                // The weighted spacer takes all the leftover row width, which pushes the close
                // icon to the trailing edge.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(CommonR.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.safeClickable {
                        // onDismiss runs before onIconCloseDialog, so the icon callback fires
                        // after the caller has been asked to hide the dialog.
                        onDismiss.invoke()
                        onIconCloseDialog.invoke()
                    }
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // The 77dp box holds children that overlap: the 62dp card sits bottom-centre and the
            // 35dp badge sits top-end. Vertically, 62 + 35 = 97dp, which is 20dp more than 77, so
            // the badge covers part of the card.
            Box(modifier = Modifier.height(77.dp).width(77.dp), contentAlignment = Alignment.TopStart) {
                Image(
                    painter = painterResource(R.drawable.ic_cards_checkout_success),
                    contentDescription = null,
                    modifier = Modifier.size(62.dp).align(Alignment.BottomCenter)
                )
                // In a Box, later children draw on top of earlier ones. This white circle is
                // declared after the card and before the check icon, so it masks the card art
                // underneath the badge.
                Box(modifier = Modifier
                    .size(35.dp)
                    .align(Alignment.TopEnd)
                    .background(localColorsPalette.current.white, CircleShape)
                )
                Image(
                    painter = painterResource(R.drawable.ic_check_checkout_success),
                    contentDescription = null,
                    modifier = Modifier
                        .size(35.dp)
                        .align(Alignment.TopEnd)
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The message text comes from localRemote with a fixed key, so its wording is not set
            // in this code.
            Text(
                text = localRemote("success.saved.card"),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.textDefaultBlack,
                    fontSize = 12.sp
                )
            )

            Spacer(modifier = Modifier.height(24.dp))
            // Like the close icon, the button calls onDismiss before onButtonCloseDialog.
            OutlinedIconTextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onDismiss.invoke()
                    onButtonCloseDialog.invoke()
                          },
                iconRes = null,
                text = localRemote("common.close"),
                textStyle = DefactoTypography.current.w400.copy(fontSize = 14.sp),
                colors = ButtonDefaults.buttonColors()
                    .copy(
                        containerColor = localColorsPalette.current.blackDefault,
                        contentColor = Color.White
                    )
            )
        }
    }
}

@Composable
private fun PreviewSavedCardResultDialog() {
    // Only onDismiss is supplied here, so both close callbacks keep their no-op defaults.
    SavedCardResultDialog(onDismiss = {})
}
