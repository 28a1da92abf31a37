/*
 * Renders a panel for checking an SMS code on delivery: a header with a close icon, an
 * illustration, the masked phone number, a one-line code field drawn by
 * OnDeliverySmsVerificationContainerDecoration, a countdown text, an optional error and one action
 * button. All data comes in through SmsVerificationViewState, and every user action goes out as an
 * SmsVerificationViewEvent through onTriggerEvent. The composable keeps no state of its own
 * besides focus and a cursor animation. The code field is controlled: it only reports edits, so
 * its text changes after the caller sends back a new viewState. When timeLeft reaches 0, the
 * resend button replaces the verify button.
 */
package com.zenlelor.components.dialog.smsverificationdialog.container

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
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
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationViewEvent
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationViewState
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

/**
 * isThemeTransparent is not used here directly; it is only forwarded to the decoration box of the
 * code field.
 */
@Composable
fun OnDeliverySmsVerificationContainer(
    viewState: SmsVerificationViewState,
    onTriggerEvent: (event: SmsVerificationViewEvent) -> Unit,
    isThemeTransparent: Boolean = false,
) {

    val keyboardController = LocalSoftwareKeyboardController.current

    // The same FocusRequester is remembered across recompositions, because it is attached to the
    // code field below and the launch effect calls it.
    val focusRequester = remember { FocusRequester() }
    // The infinite transition drives cursorFadeValue from 0 to 1 over 500 ms and back again,
    // forever. The decoration box receives this value as alpha.
    val animateCursor = rememberInfiniteTransition()
    val cursorFadeValue by animateCursor.animateFloat(
        0f, 1f,
        animationSpec = infiniteRepeatable(tween(500), RepeatMode.Reverse)
    )

    // Keyed on Unit, so the effect runs once when the panel enters composition and not on each
    // state change. Focus is requested before the keyboard is shown. The controller can be null,
    // so show() is called with a safe call.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White
            )
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = localRemote("ondelivery.check.sms"),
                style = DefactoTypography.current.w700.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 14.sp
                )
            )
            // The weighted spacer takes up the free width, which pushes the close icon to the end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                modifier = Modifier.safeClickable {
                    // The icon only sends OnDismiss; closing the dialog is left to whoever handles
                    // the event.
                    onTriggerEvent(SmsVerificationViewEvent.OnDismiss)
                },
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The fixed 90 by 95 dp box layers two images. The 80 dp phone sits at the bottom centre,
        // and the 50 dp check badge sits at the top end, overlapping it.
        Box(Modifier.height(95.dp).width(90.dp)) {
            Image(
                painterResource(id = R.drawable.ic_phoneondelivery_checkout),
                contentDescription = null,
                modifier = Modifier
                    .height(80.dp)
                    .align(Alignment.BottomCenter)
            )
            Image(
                painterResource(id = R.drawable.ic_check_checkout_ondelivery_sms),
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .align(Alignment.TopEnd),
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = viewState.phoneNumberMasked,
            style = DefactoTypography.current.w700
        )
        Text(
            text = localRemote("ondelivery.check.sms.info"),
            textAlign = TextAlign.Center,
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.textDefaultBlack,
                fontSize = 12.sp
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The value is rebuilt on every recomposition with the selection collapsed at the end of
        // the code, so the caret always stays after the last digit. For example, smsCode "123"
        // gives TextRange(3).
        val value = TextFieldValue(viewState.smsCode, TextRange(viewState.smsCode.length))
        // Edits are cut to maxSmsSize before they are sent. With maxSmsSize 6, pasting "1234567"
        // sends "123456". Because the text comes only from viewState, an edit has no visible
        // effect until the caller updates smsCode.
        BasicTextField(
            value = value,
            onValueChange = { newValue ->
                onTriggerEvent(
                    SmsVerificationViewEvent.OnSmsCodeChanged(newValue.text.take(viewState.maxSmsSize))
                )
            },
            modifier = Modifier.focusRequester(focusRequester),
            keyboardActions = KeyboardActions(
                onDone = {
                    if (viewState.smsCode.length == viewState.maxSmsSize) {
                        // The Done action only gets here when the code has exactly maxSmsSize
                        // characters; on a shorter code it does nothing and the keyboard stays
                        // open. The keyboard is hidden before OnVerify is sent.
                        keyboardController?.hide()
                        onTriggerEvent(SmsVerificationViewEvent.OnVerify)
                    }
                }
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done
            ),
            maxLines = 1,
            decorationBox = { innerTextField ->
                OnDeliverySmsVerificationContainerDecoration(
                    viewState = viewState,
                    isThemeTransparent = isThemeTransparent,
                    alpha = cursorFadeValue,
                    innerTextField = innerTextField
                )
            },
            cursorBrush = SolidColor(Color.Black)
        )

        Spacer(modifier = Modifier.height(16.dp))
        // The template's "@timeoutInSeconds" is replaced with timeLeft, ignoring case. The match
        // leaves the leading space, so with timeLeft 45 the text "in @timeoutInSeconds" becomes
        // "in 45". The same number is also passed to InteractiveTextUtil as its only field.
        val startsWith = localRemote("phoneconfirmation.sms.dialog.timer.text")
        Text(
            text = (InteractiveTextUtil(
                words = listOf(viewState.timeLeft.toString()),
                text = startsWith
                    .replace("@timeoutInSeconds", viewState.timeLeft.toString(), true)
            )),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
        )
        // The error line is shown only when errorMessage is not empty, so an empty string clears
        // it.
        if (viewState.errorMessage.isNotEmpty()) {
            Text(
                text = viewState.errorMessage,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.errorDefault,
                    fontSize = 10.sp
                )
            )
        }
        Spacer(modifier = Modifier.height(30.dp))
        // Only timeLeft exactly 0 shows the resend button, which sends OnRepeat. Any other value,
        // including a negative one, shows the verify button.
        if (viewState.timeLeft == 0) {
            OutlinedIconTextButton(
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = { onTriggerEvent(SmsVerificationViewEvent.OnRepeat) },
                text = localRemote("sms.dialog.renew.label"),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = LocalColorsPalette.current.blackDefault,
                    contentColor = Color.White,
                    disabledContainerColor = LocalColorsPalette.current.disabledColor
                )
            )
        } else {
            // The verify button is enabled only when the code length equals maxSmsSize. Its label
            // key changes between "checking" and "check" with isLoading. The disabled container
            // colour is the same as the enabled one, so a disabled button keeps the same colour.
            OutlinedIconTextButton(
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = { onTriggerEvent(SmsVerificationViewEvent.OnVerify) },
                isLoading = viewState.isLoading,
                text = localRemote(
                    if (viewState.isLoading) "checking" else "check"
                ),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = LocalColorsPalette.current.blackDefault,
                    contentColor = Color.White,
                    disabledContainerColor = LocalColorsPalette.current.blackDefault
                ),
                enabled = viewState.smsCode.length == viewState.maxSmsSize,
                textStyle = DefactoTypography.current.w400,
            )
        }
    }
}

/**
 * The preview uses a default SmsVerificationViewState and an event handler that does nothing, so
 * its buttons and field have no effect.
 */
@Preview
@Composable
fun OnDeliverySmsVerificationContainerPreview() {
    OnDeliverySmsVerificationContainer(
        viewState = SmsVerificationViewState(),
        onTriggerEvent = {}
    )
}
