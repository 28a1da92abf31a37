/*
 * Renders the card where the user types an SMS code, drawn entirely from an
 * SmsVerificationViewState, and reports every action as an SmsVerificationViewEvent through
 * onTriggerEvent. It keeps no copy of the code itself, so the caller must write each
 * OnSmsCodeChanged value back into viewState.smsCode for typing to show up. A hidden
 * BasicTextField takes keyboard input while CirclePasswordView draws the digits. Title,
 * description, resend link and timer text come from localRemote keys or from the state, and the
 * resend and timer rows switch on timeLeft and on whether the type is ForgotPassword.
 */
package com.zenlelor.components.dialog.smsverificationdialog.container

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationType
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationViewEvent
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationViewState
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum
import com.zenlelor.theme.localColorsPalette

/**
 * Card body for the SMS verification dialog. hasFocusOnStart decides whether the field grabs focus
 * and opens the keyboard on first composition. animateCursor is forwarded to CirclePasswordView as
 * isCursorVisible. showResend can hide the resend row even when the timer allows it.
 */
@Composable
fun SmsVerificationContainer(
    viewState: SmsVerificationViewState,
    onTriggerEvent: (SmsVerificationViewEvent) -> Unit,
    showResend: Boolean = true,
    smsVerificationType: SmsVerificationType,
    hasFocusOnStart: Boolean = true,
    animateCursor: Boolean = false,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequest = remember { FocusRequester() }
    val infiniteTransition = rememberInfiniteTransition()
    // Alpha swings from 0 to 1 over 500 ms and back again, without end, and is handed to
    // CirclePasswordView. It keeps running even when animateCursor is false.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(500),
            repeatMode = RepeatMode.Reverse
        )
    )
    // The Unit key makes this run once, when the card enters composition. A later change to
    // hasFocusOnStart does not request focus again.
    LaunchedEffect(Unit) {
        if (hasFocusOnStart) {
            focusRequest.requestFocus()
            keyboardController?.show()
        }
    }
    // The 8 dp padding sits outside the white background and the 16 dp padding inside it, so the
    // card shows an 8 dp inset from its parent.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp)
            .pointerInput(Unit) {

            }
            .clickable(
                enabled = false,
                onClick = {

                },
                role = null,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Title rule: an empty smsTitle falls back to the default key. Otherwise smsTitle is
            // translated when localRemote knows it as a key, and shown verbatim when it does not.
            Text(
                text = if (viewState.smsTitle.isEmpty()) {
                    localRemote("register.sms.dialog.title")
                } else if (!isLocalRemoteExist(viewState.smsTitle)) viewState.smsTitle else localRemote(viewState.smsTitle),
                style = DefactoTypography.current.w700.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 16.sp
                )
            )
            // The weighted spacer takes the leftover width, pushing the close icon to the row's
            // far end.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.safeClickable {
                    // The close icon only emits OnDismiss. Actually closing the dialog is left to
                    // whoever handles the event.
                    onTriggerEvent(SmsVerificationViewEvent.OnDismiss)
                }
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        val annotatedString = buildAnnotatedString {
            // The line is the masked number, a space, then the description, which is resolved with
            // the same key-or-literal rule as the title. For example, "05** *** 12 34" plus a
            // space plus the translated subtitle.
            val fullText = "${viewState.phoneNumberMasked} ${
                if (viewState.smsDescription.isEmpty()) localRemote("register.sms.dialog.subtitle") else if (!isLocalRemoteExist(
                        viewState.smsDescription
                    )
                ) viewState.smsDescription else localRemote(viewState.smsDescription)
            }"
            if (viewState.isBoldPhoneNumber) {
                // fullText always begins with phoneNumberMasked, so startIndex comes out as 0. The
                // leading substring is then empty and the bold span covers exactly the number at
                // the front.
                val startIndex = fullText.indexOf(viewState.phoneNumberMasked.text)
                if (startIndex != -1) {
                    append(fullText.substring(0, startIndex))
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(viewState.phoneNumberMasked)
                    }
                    append(fullText.substring(startIndex + viewState.phoneNumberMasked.length))
                } else {
                    append(fullText)
                }
            } else {
                append(fullText)
            }
        }
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .rtl(),
            text = annotatedString,
            style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // A new TextFieldValue is built on every recomposition with the selection collapsed at the
        // end. The caret therefore always sits after the last digit, and the field shows only what
        // the state holds.
        BasicTextField(
            modifier = Modifier.focusRequester(focusRequest),
            singleLine = false,
            maxLines = 1,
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
            readOnly = false,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    if (viewState.smsCode.length == viewState.maxSmsSize) {
                        // The keyboard is hidden before OnVerify is sent, so it is already closing
                        // while verification runs.
                        keyboardController?.hide()
                        onTriggerEvent(SmsVerificationViewEvent.OnVerify)
                    }
                }
            ),
            cursorBrush = SolidColor(Color.Black),
            decorationBox = @Composable { innerTextField ->
                Box(Modifier.fillMaxWidth()) {
                    // The decoration box lays out only CirclePasswordView, which draws from
                    // viewState.smsCode. The field's own innerTextField is not placed, so the
                    // typed text appears only through these circles.
                    CirclePasswordView(
                        number = viewState.smsCode,
                        maxSmsSize = viewState.maxSmsSize,
                        isCursorVisible = animateCursor,
                        alpha
                    )
                }
            }
        )
        // For types other than ForgotPassword, the resend row appears only once timeLeft reaches
        // 0. For ForgotPassword it stays visible during the countdown, greyed out and not
        // clickable until timeLeft is 0.
        if (showResend && (viewState.timeLeft == 0 || smsVerificationType == SmsVerificationType.ForgotPassword)) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = when (smsVerificationType) {
                    SmsVerificationType.ForgotPassword -> {
                        localRemote("sms.dialog.renew.label")
                    }

                    else -> {
                        localRemote("phoneconfirmation.sms.dialog.resend.button")
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        enabled = viewState.timeLeft == 0,
                        onClick = {
                            onTriggerEvent(SmsVerificationViewEvent.OnRepeat)
                        },
                        role = null,
                    ),
                style = DefactoTypography.current.w800.copy(
                    color = if (smsVerificationType == SmsVerificationType.ForgotPassword && viewState.timeLeft != 0) localColorsPalette.current.gray300 else localColorsPalette.current.blackDefault,
                    fontSize = 14.sp
                ),
                textAlign = if (smsVerificationType == SmsVerificationType.ForgotPassword) TextAlign.Center else TextAlign.Start
            )
        }
        // For most types, the timer row replaces the resend row while timeLeft is non-zero.
        // ForgotPassword shows both rows, and keeps the timer even at 0.
        if (viewState.timeLeft != 0 || smsVerificationType == SmsVerificationType.ForgotPassword) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = InteractiveTextUtil(
                    when (smsVerificationType) {
                        SmsVerificationType.ForgotPassword -> {
                            // ForgotPassword appends the seconds after the label with a space.
                            // With timeLeft 45 this gives the label followed by " 45".
                            val first = localRemote("gift.club.sms.dialog.timer.text")
                            val last = viewState.timeLeft
                            "$first $last"
                        }

                        else -> {
                            val first = localRemote("phoneconfirmation.sms.dialog.timer.text")
                            val last = viewState.timeLeft.toString()
                            // Other types replace the @timeoutInSeconds placeholder, matching it
                            // case-insensitively. With timeLeft 45, "@timeoutInSeconds" becomes
                            // "45" wherever it occurs in the text.
                            first.replace("@timeoutInSeconds", last, true)
                        }
                    },
                    listOf(viewState.timeLeft.toString())
                ),
                modifier = Modifier.fillMaxWidth(),
                style = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 11.sp
                ),
                textAlign = if (smsVerificationType == SmsVerificationType.ForgotPassword) TextAlign.Center else TextAlign.Start
            )
        }
        // The error line is added only for a non-empty message. The surrounding spacer goes with
        // it, so the layout does not leave a gap when there is no error.
        if (viewState.errorMessage.isNotEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = viewState.errorMessage,
                style = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.errorDark,
                    fontSize = 12.sp
                )
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The button click always sends OnVerify. Its operation flag is true only when smsCode has
        // exactly maxSmsSize characters, and disabledContainerColor gives the colour for the other
        // case.
        OutlinedIconTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp),
            onClick = {
                onTriggerEvent(SmsVerificationViewEvent.OnVerify)
            },
            text = localRemote("check"),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = localColorsPalette.current.blackDefault,
                contentColor = Color.White,
                disabledContainerColor = localColorsPalette.current.inputLabelColor
            ),
            enabled = viewState.smsCode.length == viewState.maxSmsSize
        )
    }
}

/**
 * Previews default state with a SavedCard type, so it shows the non-ForgotPassword rows chosen by
 * the default timeLeft and does not pull focus.
 */
@Preview
@Composable
private fun SmsVerificationContainerPreview() {
    SmsVerificationContainer(
        viewState = SmsVerificationViewState(),
        onTriggerEvent = {},
        smsVerificationType = SmsVerificationType.SavedCard(
            SavedCardTypeEnum.HepsiPay,
            "name"
        ),
        animateCursor = false
    )
}
