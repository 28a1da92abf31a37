/*
 * Shows a modal dialog that asks for an SMS one-time code for a saved card and hands the typed
 * code to the caller. Remembered state holds the code and a seconds counter. An effect keyed on
 * the counter lowers it once per second. At zero the verify button is replaced by a resend button,
 * and the dialog can dismiss itself. Texts come from localRemote keys with placeholders replaced,
 * and all verifying, resending and closing is left to the callbacks.
 */
package com.zenlelor.checkout.checkout.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.zenlelor.safeClickable
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum
import com.zenlelor.theme.LocalColorsPalette

import kotlinx.coroutines.delay

/**
 * With the default timeoutInSeconds of 0 the counter starts at zero, so the resend button shows at
 * once and, if dismissWhenTimesUp is set, onDismiss fires on first composition. maxSmsSize both
 * caps the input and is the exact length the verify button needs.
 */
@Composable
fun SavedCardOtpDialog(
    timeoutInSeconds: Int = 0,
    onDismiss: () -> Unit,
    onVerify: (String) -> Unit,
    onRepeat: () -> Unit = {},
    savedCardType: SavedCardTypeEnum,
    userName: String = "",
    phoneNumber: String = "",
    dismissWhenTimesUp: Boolean = false,
    maxSmsSize: Int = 6,
) {
    // Read by OtpCodeDecorationBox as well as the text field, so both always show the same code.
    val smsCodeState = remember { mutableStateOf("") }
    // Uses the remember call without a key, so the counter takes timeoutInSeconds only on first
    // composition and ignores later changes to that argument.
    val timeLeft = remember { mutableIntStateOf(timeoutInSeconds) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Counts down once per second; optionally closes the dialog when the time is up.
    LaunchedEffect(timeLeft.intValue) {
        // Each decrement changes this effect's key, so Compose cancels this run and starts a new
        // one; that chain gives one tick per second, e.g. 3, 2, 1, 0. At 0 the key stops changing,
        // so this branch's work ends there.
        if (timeLeft.intValue > 0) {
            delay(1000L)
            timeLeft.intValue--
        } else if (dismissWhenTimesUp) {
            // Runs once on reaching zero; if the caller keeps showing the dialog, it is not called
            // again because the key no longer changes.
            onDismiss()
        }
    }

    // Back press and outside taps also go to onDismiss; the dialog only disappears when the caller
    // stops composing it.
    Dialog(
        onDismissRequest = { onDismiss() }
    ) {
        // Keyed on Unit, so it runs once per entry of the dialog content into composition, after
        // the text field has attached focusRequester. The keyboard controller can be null, hence
        // the safe call.
        LaunchedEffect(Unit) {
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

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    localRemote("ondelivery.check.sms"),
                    style = DefactoTypography.current.w700.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 18.sp,
                    )
                )
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .safeClickable { onDismiss() }
                        .size(30.dp)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                localRemote("ondelivery.otp.description")
                    .replace("@phoneNumber", phoneNumber, true),
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.textDefaultBlack,
                    fontSize = 14.sp,
                ),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))


            // An edit longer than maxSmsSize is dropped whole, so pasting 7 digits with a limit of
            // 6 keeps the previous value rather than cutting it to 6. The number keyboard is only
            // a hint, because onValueChange does not filter out non-digits.
            BasicTextField(
                value = smsCodeState.value,
                onValueChange = {
                    if (it.length <= maxSmsSize) {
                        smsCodeState.value = it
                    }
                },
                modifier = Modifier.focusRequester(focusRequester),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                cursorBrush = SolidColor(Color.Black),
                decorationBox = { innerTextField ->
                    OtpCodeDecorationBox(maxSmsSize, smsCodeState, innerTextField)
                }
            )


            Spacer(modifier = Modifier.height(32.dp))

            // The @timeoutInSeconds placeholder is matched case-insensitively and replaced with
            // the current counter. The same number string is also passed in the list argument, so
            // both update on every tick.
            Text(
                InteractiveTextUtil(
                    localRemote("ondelivery.remainingtime.text").replace(
                        "@timeoutInSeconds", timeLeft.intValue.toString(), true
                    ),
                    listOf(timeLeft.intValue.toString()),
                ),
                style = DefactoTypography.current.w500.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 12.sp
                )
            )


            Spacer(modifier = Modifier.height(24.dp))
            // Shows only one of the two buttons, so no code can be submitted once the counter hits
            // zero.
            if (timeLeft.intValue == 0) {
                OutlinedIconTextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        timeLeft.intValue = timeoutInSeconds
                        onRepeat()
                    },
                    text = localRemote("phoneconfirmation.sms.dialog.resend.button"),
                    textStyle = DefactoTypography.current.w400.copy(fontSize = 14.sp),
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = LocalColorsPalette.current.blackDefault,
                        contentColor = Color.White
                    ),
                    border = null,
                )
            } else {
                // Sends whatever is typed at tap time. The button is enabled only at exactly
                // maxSmsSize characters, e.g. "1234" with a limit of 6 stays disabled. The one
                // exception is the card type compared in the enabled rule, which allows sending
                // even an empty code.
                OutlinedIconTextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onVerify(smsCodeState.value) },
                    text = localRemote("ondelivery.approve.button.text"),
                    textStyle = DefactoTypography.current.w400.copy(fontSize = 14.sp),
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = LocalColorsPalette.current.blackDefault,
                        contentColor = Color.White,
                        disabledContainerColor = LocalColorsPalette.current.disabledColor,
                    ),
                    border = null,
                    enabled = smsCodeState.value.length == maxSmsSize || savedCardType == SavedCardTypeEnum.HepsiPay,
                )
            }

            // Only that card type gets the extra footer. Its @name placeholder is replaced with
            // userName before the HTML is turned into plain text.
            if (savedCardType == SavedCardTypeEnum.HepsiPay) {
                Spacer(modifier = Modifier.height(16.dp))

                val text = localRemote("savedcards.select.hepsipay.otp.description")
                    .replace("@name", userName, true).fromHtmlToString()

                Text(
                    text,
                    style = DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.textDefaultBlack,
                        fontSize = 8.sp
                    )
                )

            }

        }
    }
}

/**
 * Starts at 60 seconds with the exceptional card type, so the preview shows the enabled verify
 * button and the footer note.
 */
@Composable
@Preview
private fun SmsVerificationDialogPreview() {
    SavedCardOtpDialog(
        timeoutInSeconds = 60,
        onDismiss = {},
        onVerify = {},
        savedCardType = SavedCardTypeEnum.HepsiPay,
        phoneNumber = "5555555555"
    )
}
