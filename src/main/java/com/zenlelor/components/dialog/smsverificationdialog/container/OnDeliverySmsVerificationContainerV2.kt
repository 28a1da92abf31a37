/*
 * Renders an SMS verification panel with a close icon, the masked phone number, a row of digit
 * cells fed by a hidden text field, a countdown, an optional error and a verify or resend button.
 * The state is read-only input, and every user action goes out through onTriggerEvent as a
 * SmsVerificationViewEvent. The typed code appears only after the caller returns a new viewState
 * with an updated smsCode. TimeoutInSecondsText builds the countdown line by splitting a remote
 * text template at a placeholder and inserting mm:ss from timeLeft.
 */
package com.zenlelor.components.dialog.smsverificationdialog.container

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationViewEvent
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationViewState
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * isImeVisible only decides whether the blinking cursor is drawn. onDismiss runs after the
 * OnDismiss event, so the caller gets both a state event and a direct callback.
 */
@Composable
fun OnDeliverySmsVerificationContainerV2(
    viewState: SmsVerificationViewState,
    onTriggerEvent: (SmsVerificationViewEvent) -> Unit,
    isImeVisible: Boolean = false,
    onDismiss: () -> Unit = {},
) {
    // The controller can be null when no software keyboard is available, so every use goes through
    // a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // The transition runs for as long as this composable stays in composition.
    val infiniteTransition = rememberInfiniteTransition()
    // The animation goes 0 to 1 over 500 ms and then back in reverse, so one full blink of the
    // cursor takes 1000 ms.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 500
            ),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Keyed on Unit, so it runs once when the panel enters composition. Effects run after
    // composition has applied, so the focusRequester is already attached to the BasicTextField
    // when focus is requested, and then the keyboard is opened.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = localRemote(key = "ondelivery.check.sms"),
                style = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 14.sp,
                )
            )
            // The weighted spacer takes up all the leftover width, which pushes the close icon to
            // the row's end.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.safeClickable {
                    // The event is sent before onDismiss, so the state owner sees the dismissal
                    // before the caller reacts to it.
                    onTriggerEvent(SmsVerificationViewEvent.OnDismiss)
                    onDismiss()
                }
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The masked number uses the outer w700 style, and only the info text after the space gets
        // the lighter 12 sp span style.
        Text(
            buildAnnotatedString {
                append(viewState.phoneNumberMasked)
                append(" ")
                withStyle(
                    style = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.textDefaultBlack,
                        fontSize = 12.sp
                    ).toSpanStyle()
                ) {
                    append(localRemote("ondelivery.check.sms.info"))
                }
            },
            textAlign = TextAlign.Center,
            style = DefactoTypography.current.w700,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // This is a controlled field: its value is rebuilt from viewState.smsCode on every
        // composition, and the selection is always placed at the end. As a result, the cursor
        // position the user picks is discarded. Input is cut to maxSmsSize before it is sent; for
        // example, pasting "1234567" with maxSmsSize 6 sends "123456".
        BasicTextField(
            value = TextFieldValue(
                text = viewState.smsCode,
                selection = TextRange(viewState.smsCode.length)
            ),
            onValueChange = {
                onTriggerEvent(
                    SmsVerificationViewEvent.OnSmsCodeChanged(
                        smsCode = it.text.take(viewState.maxSmsSize)
                    )
                )
            },
            modifier = Modifier.focusRequester(focusRequester),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                if (viewState.smsCode.length == viewState.maxSmsSize) {
                    // Done only acts when the code is complete. With fewer digits, the keyboard
                    // stays open and no event is sent.
                    keyboardController?.hide()
                    onTriggerEvent(SmsVerificationViewEvent.OnVerify)
                }
            }),
            maxLines = 1,
            cursorBrush = SolidColor(Color.Black),
            decorationBox = {
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    // The decoration box never calls its inner text field, so the field's own text
                    // and cursor are not drawn. These cells, one per allowed digit, are the only
                    // visible output.
                    repeat(times = viewState.maxSmsSize) {
                        val char = when {
                            // Indexes at or past the entered length show an empty cell. For
                            // example, with code "12" and maxSmsSize 6, cells 2 to 5 are blank.
                            it >= viewState.smsCode.length -> ""
                            else -> viewState.smsCode[it].toString()
                        }
                        Column(
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = char,
                                    style = DefactoTypography.current.w500.copy(
                                        color = localColorsPalette.current.textDefaultBlack,
                                        fontSize = 20.sp,
                                    )
                                )
                                // Blinking cursor after the next empty cell, or after the last cell once the code is full
                                if (
                                    (it == viewState.smsCode.length || (it == viewState.smsCode.lastIndex && viewState.smsCode.length == viewState.maxSmsSize)) &&
                                    isImeVisible
                                ) {
                                    // The cursor sits in the cell at index smsCode.length, which
                                    // is the next empty slot. When the code is full, no index
                                    // equals the length, so the second clause puts it after the
                                    // last digit instead. For example, with maxSmsSize 6, "12"
                                    // gets the cursor in cell 2, and "123456" gets it after cell
                                    // 5.
                                    Box(
                                        modifier = Modifier
                                            .graphicsLayer { this.alpha = alpha }
                                            .width(2.dp)
                                            .height(24.dp)
                                            .background(Color.Black)
                                    )
                                }
                            }
                            // A fixed 40 dp underline marks each cell, whether or not it holds a
                            // digit.
                            Box(
                                modifier = Modifier
                                    .height(1.dp)
                                    .width(40.dp)
                                    .background(Color.Black)
                            )
                        }
                        // A spacer goes between cells but not after the last one. With 6 cells, 5
                        // weighted spacers split the leftover width equally, so the row spreads
                        // across the available width.
                        if (viewState.maxSmsSize > it + 1) {
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The countdown is shown for every value of timeLeft, including zero.
        TimeoutInSecondsText(viewState)
        // An empty message means no error, so nothing is shown and no space is kept for it.
        if (viewState.errorMessage.isNotEmpty()) {
            Text(
                text = viewState.errorMessage,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                textAlign = TextAlign.Start,
                style = DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.errorDefault,
                    fontSize = 10.sp,
                )
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Only when timeLeft is exactly 0 is the verify button replaced by a resend button that
        // sends OnRepeat. The resend button is always enabled.
        if (viewState.timeLeft == 0) {
            OutlinedIconTextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onTriggerEvent(SmsVerificationViewEvent.OnRepeat) },
                text = localRemote(key = "sms.dialog.renew.label"),
                textStyle = DefactoTypography.current.w400,
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = localColorsPalette.current.blackDefault,
                    contentColor = Color.White,
                    disabledContainerColor = localColorsPalette.current.disabledColor
                )
            )
        } else {
            // The button is enabled only when the code has exactly maxSmsSize digits. Its disabled
            // colour matches its enabled container colour. While isLoading is set, its label key
            // switches from "check" to "checking".
            OutlinedIconTextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onTriggerEvent(SmsVerificationViewEvent.OnVerify) },
                text = localRemote(key = if (viewState.isLoading) "checking" else "check"),
                textStyle = DefactoTypography.current.w400,
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = localColorsPalette.current.blackDefault,
                    contentColor = Color.White,
                    disabledContainerColor = localColorsPalette.current.blackDefault
                ),
                isLoading = viewState.isLoading,
                enabled = viewState.smsCode.length == viewState.maxSmsSize
            )
        }
    }
}

/**
 * Takes only timeLeft from the state, treated as a count of seconds. The text layout comes from
 * the remote template.
 */
@Composable
fun TimeoutInSecondsText(viewState: SmsVerificationViewState) {
    val status: String = localRemote("phoneconfirmation.sms.dialog.timer.text")
    // The search ignores case, and indexOf returns -1 when the placeholder is missing from the
    // template.
    val subTextIndex = status.indexOf(
        string = "@timeoutInSeconds",
        ignoreCase = true
    )
    // Integer division and remainder split the seconds. For example, timeLeft 125 gives 2 minutes
    // and 5 seconds, shown as "02:05". At 6000 seconds or more, the minutes field grows past two
    // digits.
    val minutes: Int = viewState.timeLeft / 60
    val seconds: Int = viewState.timeLeft % 60
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center,
    ) {
        // When the placeholder is found, the text before it is shown, followed by the formatted
        // time and then the text after it. The placeholder itself is never shown.
        if (subTextIndex != -1) {
            Text(
                text = status.take(n = subTextIndex),
                textAlign = TextAlign.Center,
                style = DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 12.sp
                )
            )
            // String.format without an explicit locale uses the device's default locale to format
            // the digits.
            Text(
                text = String.format("%02d:%02d", minutes, seconds),
                textAlign = TextAlign.Center,
                style = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 12.sp
                )
            )
            Text(
                text = status.substring(subTextIndex + "@timeoutInSeconds".length),
                textAlign = TextAlign.Center,
                style = DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 12.sp
                )
            )
        } else {
            // When there is no placeholder, the template is shown unchanged and no time appears.
            Text(
                text = status,
                textAlign = TextAlign.Center,
                style = DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 12.sp
                )
            )
        }
    }
}

/**
 * The preview uses a default-constructed state and a no-op event handler, so clicks and typing in
 * the preview change nothing.
 */
@Preview
@Composable
fun OnDeliverySmsVerificationContainerV2Preview() {
    OnDeliverySmsVerificationContainerV2(
        viewState = SmsVerificationViewState(),
        onTriggerEvent = {},
        isImeVisible = false
    )
}
