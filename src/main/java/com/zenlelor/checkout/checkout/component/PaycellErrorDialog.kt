/*
 * Shows a modal error dialog with a title row, an optional caller-supplied message, a fixed info
 * text and a full-width button. Every way out calls the single onDismiss callback: the dialog's
 * own dismiss request, the close icon and the button. The dialog has no visibility state of its
 * own, so the caller must stop composing it when onDismiss fires. All fixed texts are looked up
 * through localRemote keys.
 */
package com.zenlelor.checkout.checkout.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

@Composable
fun PaycellErrorDialog(
    errorMessage: String?,
    onDismiss: () -> Unit
) {
    // Compose's Dialog requests dismissal on back press or an outside tap by default. It only
    // reports that request, so the dialog stays on screen until the caller drops it.
    Dialog(onDismissRequest = { onDismiss() }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Weights split the row width 1 : 0.8 : 0.2 among title, spacer and icon. With 300dp
            // of row width, that gives 150dp for the title, 120dp of gap and 30dp for the icon's
            // slot.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
               Text(
                   text =  localRemote("credit.error.popup.title"),
                   modifier = Modifier.weight(1f),
                   color = localColorsPalette.current.blackDefault,
                   fontSize = 20.sp,
                   textAlign = TextAlign.Start,
                   maxLines = 2,
                   style = DefactoTypography.current.w400,
               )

                // Because of this weighted gap, the title wraps within half the row instead of
                // reaching the icon.
                Spacer(modifier = Modifier.weight(0.8f))

                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = "Close",
                    modifier = Modifier
                        .weight(0.2f)
                        .safeClickable { onDismiss() }
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The message block renders only for a non-null, non-empty string. A whitespace-only
            // message still renders, since the check does not trim.
            errorMessage?.takeIf { !it.isNullOrEmpty() }?.let {

                // With a message, the vertical gaps are 16dp + 10dp above it and 10dp below it.
                // Without one, the info text sits 26dp under the title row.
                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    text = errorMessage.safeGet(),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = localColorsPalette.current.blackDefault,
                    style = DefactoTypography.current.w400,
                    textAlign = TextAlign.Start,
                    maxLines = 2
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            // Like the message, this text is capped at two lines, and longer text is clipped.
            Text(
                text = localRemote("credit.error.popup.info"),
                modifier = Modifier
                    .fillMaxWidth(),
                color = localColorsPalette.current.blackDefault,
                style = DefactoTypography.current.w400,
                textAlign = TextAlign.Start,
                maxLines = 2
            )

            Spacer(modifier = Modifier.height(30.dp))

            // The button offers no retry; it only dismisses.
            OutlinedIconTextButton(
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = { onDismiss() },
                text = localRemote("done"),
                colors = ButtonDefaults.buttonColors().copy(containerColor = localColorsPalette.current.blackDefault, contentColor = Color.White),
            )
        }
    }
}

@Preview
@Composable
fun PreviewPaycellErrorDialog() {
    // The preview passes a non-empty message so that the optional block shows.
    com.zenlelor.checkout.checkout.component.PaycellErrorDialog(errorMessage = "Paycell Error Message", onDismiss = {})
}
