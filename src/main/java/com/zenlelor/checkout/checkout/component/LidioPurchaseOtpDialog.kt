/*
 * Shows a modal dialog where the user types an SMS one-time code, with a countdown that switches
 * the main button from verifying to resending. The entered code and the seconds left are held in
 * remembered state. A countdown effect keyed on the seconds left runs one tick per second by
 * decrementing that value, which relaunches the effect. Verifying, resending and closing are all
 * passed back to the caller through callbacks, and the dialog never restarts its own timer.
 */
package com.zenlelor.checkout.checkout.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.delay

/**
 * A timeoutInSeconds of 0 shows the resend button at once, and if dismissWhenTimesUp is true it
 * also calls onDismiss on the first composition.
 */
@Composable
fun MobileExpressOtpDialog(
    timeoutInSeconds: Int = 0,
    onDismiss: () -> Unit,
    onVerify: (String) -> Unit,
    onRepeat: () -> Unit = {},
    savedCardType: SavedCardTypeEnum,
    title: String = "",
    phoneNumber: String = "",
    dismissWhenTimesUp: Boolean = false,
    maxSmsSize: Int = 6
) {
    var smsCode by remember { mutableStateOf("") }
    // Remembered without a key, so a new timeoutInSeconds passed on a later recomposition does not
    // restart the count, and once it reaches 0 it stays there until resend restarts it.
    val timeLeft = remember { mutableIntStateOf(timeoutInSeconds) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Handle countdown
    LaunchedEffect(timeLeft.value) {
        // Each decrement changes the effect key, which cancels this run and starts a new one.
        // Starting from 60, this gives 60 one-second steps down to 0, where no delay is scheduled
        // and the loop stops. onDismiss therefore runs once when the count reaches 0.
        if (timeLeft.value <= 0) {
            if (dismissWhenTimesUp) onDismiss()
        } else {
            delay(1000L)
            timeLeft.value -= 1
        }
    }

    // The Dialog calls onDismissRequest on a back press or a tap outside, so these close paths
    // reach the same callback as the close icon.
    Dialog(
        onDismissRequest = onDismiss
    ) {
        // Focus and show keyboard once
        LaunchedEffect(Unit) {
            // Keyed on Unit, so focus and the keyboard are requested only when the dialog content
            // enters composition, not on every tick; a null keyboard controller is skipped.
            focusRequester.requestFocus()
            keyboardController?.show()
        }
        Column(
            Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    localRemote("mobilexpress.check.sms"),
                    style = DefactoTypography.current.w700.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 16.sp
                    )
                )
                // The weighted spacer takes all free width in the row, pushing the close icon to
                // the right edge.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.safeClickable(onClick = onDismiss)
                )
            }

            // Phone + icon images layered
            Box(Modifier.height(95.dp).width(90.dp)) {
                // Both images sit in one fixed-size box: the 80dp phone is pinned to the bottom
                // center and the 50dp check badge to the top end, so they overlap.
                Image(
                    painter = painterResource(R.drawable.ic_phoneondelivery_checkout),
                    contentDescription = null,
                    modifier = Modifier
                        .height(80.dp)
                        .align(Alignment.BottomCenter)
                )
                Image(
                    painter = painterResource(R.drawable.ic_check_checkout_ondelivery_sms),
                    contentDescription = null,
                    modifier = Modifier
                        .size(50.dp)
                        .align(Alignment.TopEnd)
                )
            }

            Spacer(Modifier.height(16.dp))
            Text(
                text = phoneNumber,
                style = DefactoTypography.current.w700,
            )

            Text(
                text = localRemote("mobilexpress.check.sms.description"),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.textDefaultBlack,
                    fontSize = 12.sp
                ),
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(16.dp))

            // OTP input
            BasicTextField(
                value = smsCode,
                onValueChange = {
                    if (it.length <= maxSmsSize) {
                        // An edit longer than maxSmsSize is dropped whole rather than cut down, so
                        // pasting 8 digits with a limit of 6 leaves the field unchanged. Only
                        // length is checked here, and no visual transformation is set, so the
                        // digits stay visible.
                        smsCode = it
                    }
                },
                modifier = Modifier.focusRequester(focusRequester),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                cursorBrush = SolidColor(Color.Black)
            ) { innerTextField ->
                innerTextField()
            }

            Spacer(Modifier.height(16.dp))

            // Timer text
            val timerStyle = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
            // The token is matched together with its leading space and without regard to case.
            // With 42 seconds left, "in @timeoutInSeconds s" becomes "in 42 s". The same number
            // string is also passed in the list argument.
            val timerText = InteractiveTextUtil(
                localRemote("phoneconfirmation.sms.dialog.timer.text")
                    .replace(
                        oldValue = " @timeoutInSeconds",
                        newValue = " " + timeLeft.value.toString(),
                        ignoreCase = true
                    ),
                listOf(timeLeft.value.toString())
            )
            Text(
                text = timerText,
                style = timerStyle
            )

            Spacer(Modifier.height(30.dp))

            // Only exactly 0 shows resend. If timeoutInSeconds starts negative, the countdown
            // effect takes its finished branch, yet this test stays false, so the verify button is
            // shown and resend never appears.
            if (timeLeft.value==0){
                OutlinedIconTextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        timeLeft.value = timeoutInSeconds
                        onRepeat()
                    },
                    text = localRemote("phoneconfirmation.sms.dialog.resend.button"),
                    colors = ButtonDefaults.buttonColors().copy(containerColor = localColorsPalette.current.blackDefault, contentColor = Color.White),
                )

            }else{
                // Verify is enabled only when the code length equals maxSmsSize; with 5 of 6
                // digits typed it stays disabled, and the code is passed to onVerify unchanged.
                OutlinedIconTextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onVerify(smsCode)
                    },
                    enabled = smsCode.length == maxSmsSize,
                    text = localRemote("check"),
                    colors = ButtonDefaults.buttonColors().copy(containerColor = localColorsPalette.current.blackDefault, contentColor = Color.White),

                    )
            }
        }
    }
}


@Composable
@Preview(showBackground = true)
private fun MobileExpressOtpDialogPreview() {
    // The preview starts at 60 seconds, so it renders the countdown text and the verify button
    // rather than resend.
    MobileExpressOtpDialog(
        timeoutInSeconds = 60,
        onDismiss = {},
        onVerify = {},
        savedCardType = SavedCardTypeEnum.HepsiPay,
        phoneNumber = "5555555555"
    )
}
