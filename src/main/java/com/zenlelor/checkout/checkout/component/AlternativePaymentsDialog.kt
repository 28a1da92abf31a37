/*
 * Shows a modal dialog that stacks a title row, an optional error line, an explanatory message and
 * a full-width done button on a white column. Every way out (a dismiss request from the dialog
 * window, the close icon and the done button) calls the same onDismiss callback, so the caller
 * decides when the dialog leaves composition. All displayed strings come from localRemote lookups
 * by key, except the error text, which the caller passes in.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.theme.localColorsPalette

@Composable
fun AlternativePaymentsDialog(
    errorMessage: String?,
    changePaymentType: (PaymentType) -> Unit,
    onDismiss: () -> Unit
) {
    // A Compose Dialog stays on screen only while it remains in composition; onDismissRequest
    // fires on a back press or an outside tap, and the caller must stop composing this function to
    // actually close it.
    Dialog(onDismissRequest = { onDismiss() }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Row weights sum to 2.0, so the title takes half the width, the spacer 40% and the
            // close icon 10%; in a 320dp row that is 160dp, 128dp and 32dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // A title longer than two lines is cut off by maxLines.
                Text(
                    text = localRemote("alternativePayments.title"),
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Start,
                    maxLines = 2,
                    style = DefactoTypography.current.w400,
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.weight(0.8f))
                // The icon is made clickable through safeClickable and dismisses the dialog
                // exactly as the done button does.
                Icon(
                    modifier = Modifier
                        .weight(0.2f)
                        .safeClickable { onDismiss() },
                    contentDescription = "Close",
                    painter = painterResource(id = R.drawable.ic_close)
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
            // The error block is skipped when errorMessage is null or empty; when it is shown it
            // adds its own 10dp spacer, so the error starts 26dp below the header.
            errorMessage?.takeIf { it.isNotEmpty() }?.let {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = errorMessage.safeGet(),
                    color = localColorsPalette.current.blackDefault,
                    modifier = Modifier
                        .fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    maxLines = 2,
                    style = DefactoTypography.current.w400,
                )
            }
            // This spacer always sits above the message, so without an error the gap below the
            // header is 16dp plus 10dp.
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = localRemote("alternativePayments.message"),
                color = localColorsPalette.current.blackDefault,
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Start,
                maxLines = 2,
                style = DefactoTypography.current.w400,
            )
            Spacer(modifier = Modifier.height(30.dp))
            // The button's container color is overridden to the palette's blackDefault with white
            // content, and clicking it only calls onDismiss.
            OutlinedIconTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = localRemote("done"),
                onClick = { onDismiss() },
                colors = ButtonDefaults.buttonColors()
                    .copy(
                        containerColor = localColorsPalette.current.blackDefault,
                        contentColor = Color.White
                    )
            )
        }
    }
}
