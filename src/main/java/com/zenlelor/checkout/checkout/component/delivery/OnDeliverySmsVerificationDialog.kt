/*
 * Shows a modal dialog where the user types a six-digit SMS code for on-delivery checkout, under a
 * per-second countdown. The code lives in local state and
 * is sent through onVerify, either from the keyboard's Done action or from the verify button, both
 * only at full length. The countdown, typed code and focus all live in remembered state, so the
 * caller drives only the loading flag, error text and the callbacks. When the countdown is at
 * zero, a resend button that restarts the countdown and calls onRepeat takes the verify button's
 * place.
 */
package com.zenlelor.checkout.checkout.component.delivery

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClick
import com.zenlelor.safeClickable
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.extensions.toPhoneNumber
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.delay

/**
 * Closing happens only through onDismiss, called by the close icon. With the default
 * timeoutInSeconds of 0, the resend button shows at once.
 */
@Composable
fun OnDeliverySmsVerificationDialog(
    phoneNumber: String = "",
    timeoutInSeconds: Int = 0,
    onDismiss: () -> Unit,
    onVerify: (String) -> Unit,
    onRepeat: () -> Unit = {},
    errorMessage: String? = null,
    isLoading: Boolean = false,
) {
    // Sms text field
    var smsCode by remember { mutableStateOf("") }
    // Timer
    val timeLeftState = remember { mutableIntStateOf(timeoutInSeconds) }

    val keyBoardController = LocalSoftwareKeyboardController.current

    val focusRequester = remember { FocusRequester() }

    // This one length drives the input cap, the Done check, the number of cells drawn and the
    // verify button's enabled state.
    val smsMaxSize = 6

    // Because the effect is keyed on the remaining seconds, each decrement cancels this run and
    // starts a new one, so it ticks once a second. For example, 3 goes to 2, 1, then 0, and at 0
    // the new run stops until resend sets the seconds again.
    LaunchedEffect(timeLeftState.intValue) {
        if (timeLeftState.intValue > 0) {
            delay(1000)
            timeLeftState.intValue = timeLeftState.intValue - 1
        }
    }

    // The empty onDismissRequest means back presses and taps outside do nothing, leaving the close
    // icon as the only way out.
    Dialog(
        onDismissRequest = {}
    ) {
        // Keyed on Unit, this runs once when the dialog content first composes. It focuses the
        // code field, whose focusRequester is attached in the layout below, and then opens the
        // soft keyboard.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
            keyBoardController?.show()
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "ondelivery.check.sms".localRemote(),
                    style = DefactoTypography.current.w700.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 16.sp
                    )
                )

                // The weighted spacer takes all free width, pushing the close icon to the row's
                // right end.
                Spacer(Modifier.weight(1f))

                Icon(
                    painter = painterResource(com.zenlelor.features.common.R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.safeClickable { onDismiss.invoke() }
                )
            }

            Spacer(Modifier.height(24.dp))

            // The fixed-size box stacks two images: the phone sits at the bottom centre and the
            // smaller check badge overlaps its top-right corner.
            Box(
                modifier = Modifier
                    .height(95.dp)
                    .width(90.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_phoneondelivery_checkout),
                    contentDescription = null,
                    modifier = Modifier
                        .height(80.dp)
                        .align(Alignment.BottomCenter)
                )

                Image(
                    painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_check_checkout_ondelivery_sms),
                    contentDescription = null,
                    modifier = Modifier
                        .size(50.dp)
                        .align(Alignment.TopEnd)
                )
            }

            Spacer(Modifier.height(16.dp))

            Text(
                text = phoneNumber.toPhoneNumber(),
                style = DefactoTypography.current.w700
            )

            Text(
                text = "ondelivery.check.sms.info".localRemote(),
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.textDefaultBlack,
                    fontSize = 12.sp
                ),
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(16.dp))

            // Input longer than six characters is rejected whole, not cut down. Pasting "1234567"
            // over "12" leaves "12" in place.
            BasicTextField(
                value = smsCode,
                onValueChange = { newValue ->
                    if (newValue.length <= smsMaxSize)
                        smsCode = newValue
                },
                modifier = Modifier.focusRequester(focusRequester),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        if (smsCode.length == smsMaxSize) {
                            // The keyboard is hidden before verifying so it does not cover the
                            // loading or error state that follows.
                            keyBoardController?.hide()
                            onVerify.invoke(smsCode)
                        }
                    }
                ),
                maxLines = 1,
                cursorBrush = SolidColor(Color.Black),
                decorationBox = {
                    // One cell per expected digit
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Each cell shows the character at its own index, or nothing past the end.
                        // With "123", cell 2 shows "3" and cells 3 to 5 are empty.
                        repeat(smsMaxSize) { index ->
                            Box(
                                modifier = Modifier
                                    .size(40.dp)
                                    .border(1.dp, Color.Black),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(text = smsCode.getOrNull(index)?.toString() ?: "")
                            }
                        }
                    }
                }
            )

            Spacer(Modifier.height(16.dp))

            // The match ignores case and covers only the placeholder token, so the space before it
            // is kept. The same seconds string is passed as the
            // interactive part of the text, so it changes on every tick.
            val descriptionWithTimeout = "phoneconfirmation.sms.dialog.timer.text".localRemote().replace("@timeoutInSeconds", timeLeftState.intValue.toString(), ignoreCase = true)

            Text(
                text = InteractiveTextUtil(
                    text = descriptionWithTimeout,
                    words = listOf(timeLeftState.intValue.toString()),
                ),
                modifier = Modifier.fillMaxWidth(),
                style = DefactoTypography.current.w500.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 12.sp
                ),
                textAlign = TextAlign.Start,
            )

            // Blank messages are treated like null and take no space. The null check also lets
            // errorMessage be passed as a non-null String.
            if (!errorMessage.isNullOrBlank()) {
                Text(
                    text = errorMessage,
                    modifier = Modifier.fillMaxWidth(),
                    style = DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.errorDefault,
                        fontSize = 10.sp
                    ),
                    textAlign = TextAlign.Start,
                )
            }

            Spacer(Modifier.height(30.dp))

            // When the countdown is at zero, resend replaces verify, so no verify call is possible
            // once time is up.
            if (timeLeftState.intValue == 0) {
                OutlinedIconTextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        timeLeftState.intValue = timeoutInSeconds
                        onRepeat()
                    },
                    iconRes = null,
                    text = "phoneconfirmation.sms.dialog.resend.button".localRemote(),
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = LocalColorsPalette.current.blackDefault,
                        contentColor = Color.White
                    ),
                )
            } else {
                // Enabled only at exactly six characters, the same rule the Done action uses.
                // isLoading does not change whether the button is enabled.
                Button(
                    onClick = safeClick { onVerify.invoke(smsCode) },
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth(),
                    enabled = smsCode.length == smsMaxSize,
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LocalColorsPalette.current.blackDefault,
                        contentColor = Color.Unspecified,
                        disabledContainerColor = LocalColorsPalette.current.backgroundDimColor,
                        disabledContentColor = Color.Unspecified
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // While loading, a small white spinner replaces the label inside the same
                    // 40dp-high button, so the layout does not shift.
                    if (isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                    } else {
                        Text(text = "phoneconfirmation.sms.dialog.verify.button".localRemote())
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewOnDeliverySmsVerificationDialog() {
    // With isLoading true and an empty code, the preview renders the spinner inside the disabled
    // button, next to a 60-second countdown.
    OnDeliverySmsVerificationDialog(
        phoneNumber = "5555555555",
        timeoutInSeconds = 60,
        onDismiss = {},
        onVerify = {},
        onRepeat = {},
        isLoading = true,
    )
}
