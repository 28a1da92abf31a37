/*
 * Renders the body of an SMS one-time-code dialog for a saved card. It shows a title row with a
 * close icon, an illustration, the masked phone number, a numeric code field, a resend countdown,
 * an optional error line, and either a confirm or a resend button. The composable keeps no
 * verification state of its own, only a focus requester and a blinking-cursor animation. Every
 * user action is sent through onTriggerEvent as a SmsVerificationViewEvent, and the UI redraws
 * from the next SmsVerificationViewState the caller supplies. For HepsiPay cards, an extra
 * HTML-formatted terms paragraph carrying the user's name is appended at the bottom.
 */
package com.zenlelor.components.dialog.smsverificationdialog.container

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationType
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationViewEvent
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationViewState
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * isImeVisible comes from the caller instead of being measured here, and it is used only to decide
 * whether the drawn cursor bar appears.
 */
@Composable
fun SavedCardSmsVerificationContainer(
    viewState: SmsVerificationViewState,
    onTriggerEvent: (SmsVerificationViewEvent) -> Unit,
    smsVerificationType: SmsVerificationType.SavedCard,
    isImeVisible: Boolean,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The requester is remembered so the same instance survives recompositions; it must be
    // attached to the text field through Modifier.focusRequester before requestFocus runs, which
    // holds because effects run after the first composition.
    val focusRequester = remember { FocusRequester() }
    val infiniteTransition = rememberInfiniteTransition()
    // Alpha runs from 0 to 1 over 500 ms and then back because of RepeatMode.Reverse, so one full
    // blink takes one second; the value is read inside graphicsLayer, so each frame only redraws
    // the bar instead of recomposing the column.
    val alphaState = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f, animationSpec = infiniteRepeatable(
            animation = tween(500),
            repeatMode = RepeatMode.Reverse
        )
    )
    // Keyed on Unit, this runs once when the dialog enters composition, so later state updates do
    // not pull focus back or reopen a keyboard the user closed; the controller may be null, hence
    // the safe call.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
    // Padding applied before the background leaves an 8dp uncoloured margin at each side, while
    // the padding applied after it gives 16dp of inner spacing on the white surface.
    Column(
        modifier = Modifier
            .padding(
                start = 8.dp,
                end = 8.dp,
            )
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = localRemote("mobilexpress.check.sms"),
                style = DefactoTypography.current.w700.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 14.sp
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.safeClickable {
                    // Closing only emits OnDismiss; removing the dialog is left to whoever handles
                    // the event.
                    onTriggerEvent(SmsVerificationViewEvent.OnDismiss)
                },
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The fixed 95 by 90 dp box overlaps two images: the phone anchored bottom-centre at 80dp
        // high and the 50dp check badge in the top-end corner over it.
        Box(
            modifier = Modifier
                .height(95.dp)
                .width(90.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_phoneondelivery_checkout),
                modifier = Modifier
                    .height(80.dp)
                    .align(Alignment.BottomCenter),
                contentDescription = null
            )
            Image(
                painter = painterResource(id = R.drawable.ic_check_checkout_ondelivery_sms),
                modifier = Modifier
                    .size(50.dp)
                    .align(Alignment.TopEnd),
                contentDescription = null
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = viewState.phoneNumberMasked,
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = DefactoTypography.current.w700
        )
        Text(
            text = localRemote("mobilexpress.check.sms.description"),
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.textDefaultBlack,
                fontSize = 12.sp
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
            // The field is fully controlled: its value is rebuilt on each recomposition from
            // viewState.smsCode with the caret forced to the end, so typed text appears only after
            // the handler updates state, and input is cut to maxSmsSize characters before it is
            // sent (with maxSmsSize 6, pasting "12345678" sends "123456"); KeyboardType.Number
            // only requests a numeric keyboard and filters nothing here.
            BasicTextField(
                value = TextFieldValue(
                    text = viewState.smsCode,
                    selection = TextRange(viewState.smsCode.length)
                ),
                onValueChange = { value ->
                    onTriggerEvent(
                        SmsVerificationViewEvent.OnSmsCodeChanged(
                            value.text.take(
                                viewState.maxSmsSize
                            )
                        )
                    )
                },

                modifier = Modifier.focusRequester(focusRequester),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        if (viewState.smsCode.length == viewState.maxSmsSize) {
                            // Done acts only when the code length equals maxSmsSize exactly; on a
                            // shorter code the key does nothing and the keyboard stays open, and
                            // on a full code the keyboard is hidden before OnVerify is emitted.
                            keyboardController?.hide()
                            onTriggerEvent(SmsVerificationViewEvent.OnVerify)
                        }
                    }
                ),
                maxLines = 1,
                cursorBrush = SolidColor(Color.Black),
                decorationBox = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .border(
                                1.dp,
                                localColorsPalette.current.black300,
                                RoundedCornerShape(4.dp)
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The visible digits are drawn by this Text inside the decoration row,
                        // centred with 5sp letter spacing at 20sp.
                        Text(text = viewState.smsCode, style = DefactoTypography.current.w700.copy(
                            color = localColorsPalette.current.textDefaultBlack,
                            fontSize = 20.sp,
                            letterSpacing = 5.sp
                        ), )


                        // Blinking cursor while the keyboard is shown
                        if (isImeVisible)
                            // A 2 by 24 dp black bar placed after the digits serves as the cursor,
                            // its alpha driven by alphaState, and it is drawn only while
                            // isImeVisible is true.
                            Box(
                                modifier = Modifier
                                    .graphicsLayer { alpha = alphaState.value }
                                    .width(2.dp)
                                    .height(24.dp)
                                    .background(Color.Black)
                            )
                    }

                },
            )

        Spacer(modifier = Modifier.height(16.dp))
        // A placeholder token is appended to the remote text and then replaced case-insensitively
        // with timeLeft, so with timeLeft 45 the line ends in "45"; that same number string is
        // also passed to InteractiveTextUtil as words.
        val content = localRemote("ondelivery.again.send.sms.timer") + " @timeoutInSeconds"
        val text = InteractiveTextUtil(
            text = content.replace("@timeoutInSeconds", viewState.timeLeft.toString(), true),
            words = listOf(viewState.timeLeft.toString())
        )
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
        )
        // An empty errorMessage means no error, so the line is left out entirely rather than shown
        // blank.
        if (viewState.errorMessage.isNotEmpty()) {
            Text(
                text = viewState.errorMessage,
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.errorDefault,
                    fontSize = 10.sp
                )
            )
        }
        Spacer(modifier = Modifier.height(30.dp))
        // Only when the countdown reaches exactly 0 is the confirm button swapped for a resend
        // button that emits OnRepeat.
        if (viewState.timeLeft == 0) {
            OutlinedIconTextButton(modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onTriggerEvent(SmsVerificationViewEvent.OnRepeat)
                }, text = localRemote("sms.dialog.renew.label"), colors = ButtonDefaults.buttonColors().copy(
                    containerColor = localColorsPalette.current.blackDefault,
                    contentColor = Color.White
                ))
        } else {
            // The button turns on at four or more characters regardless of maxSmsSize, so with
            // maxSmsSize 6 a four-digit code enables the button while the keyboard Done key still
            // waits for six.
            val isEnabled = viewState.smsCode.length >= 4

            // While isLoading is true, the label switches to the "checking" key and the button
            // shows its progress indicator; otherwise it reads "confirm".
            OutlinedIconTextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onTriggerEvent(SmsVerificationViewEvent.OnVerify)
                },
                text = localRemote(if (viewState.isLoading) "checking" else "confirm"),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = localColorsPalette.current.blackDefault,
                    contentColor = Color.White
                ),
                enabled = isEnabled,
                isLoading = viewState.isLoading,
                textStyle = DefactoTypography.current.w400,
            )
        }
        // The terms paragraph appears only for HepsiPay cards, so the other SavedCardTypeEnum
        // values end the column at the button.
        if (smsVerificationType.type == SavedCardTypeEnum.HepsiPay) {
            Spacer(modifier = Modifier.height(16.dp))
            // "@name" is replaced case-insensitively with the user's name before the HTML markup
            // is converted by fromHtmlToString.
            val conditionText =
                localRemote("savedcards.select.hepsipay.otp.description").replace("@name", smsVerificationType.userName, true)
            Text(
                text = conditionText.fromHtmlToString(),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.textDefaultBlack,
                    fontSize = 8.sp
                )
            )
        }
    }
}

/**
 * The preview uses a default state with the HepsiPay type, so the terms paragraph renders, and
 * passes isImeVisible as false, so no cursor bar is drawn.
 */
@Preview
@Composable
private fun SavedCardSmsVerificationContainerPreview() {
    SavedCardSmsVerificationContainer(SmsVerificationViewState(), {}, SmsVerificationType.SavedCard(SavedCardTypeEnum.HepsiPay, "name"),  isImeVisible = false)
}
