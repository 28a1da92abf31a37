/*
 * Shows a modal checkout error dialog with two stacked drawables, the error text rendered from
 * HTML, and a full-width close button. The close button and the dialog's own dismiss request both
 * call the same onDismiss, so the caller holds the visibility state and hides the dialog by no
 * longer composing it. An empty or missing message is replaced by the text for the "noservice"
 * key.
 */
package com.zenlelor.checkout.checkout.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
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
import com.zenlelor.common.parseHtmlToAnnotatedStringWithAlignment
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

@Composable
fun CheckoutErrorDialog(errorMessage: String?, onDismiss: () -> Unit) {
    // Dialog returns Unit, so this return only ends the function; with default dialog properties,
    // back press and outside taps reach onDismissRequest and are forwarded to onDismiss.
    return Dialog(onDismissRequest = { onDismiss.invoke() }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 80x67 dp box overlays two images: the 60 dp one is pinned bottom-centre and the
            // 35 dp one top-right, so vertically they can overlap by up to 60 + 35 - 67 = 28 dp.
            Box(
                modifier = Modifier
                    .height(67.dp)
                    .width(80.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_checkouterror_checkout),
                    contentDescription = null,
                    modifier = Modifier
                        .height(60.dp)
                        .align(Alignment.BottomCenter)
                )

                // Drawn after the first image, so it paints on top where they overlap; background
                // comes before size, so the tile colour fills exactly the 35 dp square.
                Image(
                    painter = painterResource(id = R.drawable.ic_checkouterror2_checkout),
                    contentDescription = null,
                    modifier = Modifier
                        .background(localColorsPalette.current.tileBackground)
                        .size(35.dp)
                        .align(Alignment.TopEnd)
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            // Both null and "" take the fallback; for example, errorMessage = "" shows the
            // "noservice" text rather than a blank line.
            val message =
                if (errorMessage.isNullOrEmpty()) "noservice".localRemote() else errorMessage

            // The message is parsed as HTML into an annotated string, so markup inside it is
            // styled rather than shown as raw tags.
            Text(
                text = message!!.parseHtmlToAnnotatedStringWithAlignment(),
                modifier = Modifier.fillMaxWidth(),
                color = localColorsPalette.current.blackDefault,
                textAlign = TextAlign.Start,
                style = DefactoTypography.current.w700.copy(fontSize = 16.sp)
            )

            Spacer(modifier = Modifier.height(30.dp))

            OutlinedIconTextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onDismiss.invoke()
                },
                text = "common.close".localRemote(),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = localColorsPalette.current.blackDefault,
                    contentColor = Color.White
                )
            )
        }
    }
}

/**
 * The preview passes a non-empty sample message, so it shows the HTML path and not the fallback.
 */
@Composable
@Preview(showBackground = true)
fun PreviewPaymentErrorDialog() {
    CheckoutErrorDialog(errorMessage = "Kart limitiniz yetersiz. Lütfen yeterli limite sahip bir kartla tekrar deneyiniz.", onDismiss = {})
}
