/*
 * Renders an SMS one-time-code entry panel for a saved card, driven entirely by
 * SmsVerificationViewState: it displays values from the state and reports every user action
 * through onTriggerEvent, keeping no copy of the code itself. Typed digits go out as
 * OnSmsCodeChanged, and the updated state comes back in to redraw the digit cells. Focus and the
 * soft keyboard are requested once when the panel first appears. A single infinite animation
 * blinks a cursor drawn inside the cells. When the countdown reaches zero, the approve action is
 * replaced by resend, and a small-print note appears only for one saved card type.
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
import com.zenlelor.safeClickable
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationType
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationViewEvent
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationViewState
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum
import com.zenlelor.theme.LocalColorsPalette

/**
 * Stateless apart from focus and animation: every change, whether dismiss, code edit, verify or
 * resend, goes to onTriggerEvent, and the panel only changes when the caller passes a new
 * viewState. isImeVisible is used only to decide whether the blinking cursor is drawn.
 */
@Composable
fun HepsiPaySmsVerificationContainer(
    viewState: SmsVerificationViewState,
    onTriggerEvent: (SmsVerificationViewEvent) -> Unit,
    smsVerificationType: SmsVerificationType.SavedCard,
    isImeVisible: Boolean,
) {
    val softKeyboardController = LocalSoftwareKeyboardController.current
    // Remembered so the same requester stays attached to the text field across recompositions; a
    // new instance on each pass would no longer match the one the LaunchedEffect focuses.
    val focusRequester = remember {
        FocusRequester()
    }
    val infiniteTransition = rememberInfiniteTransition()
    // Alpha runs from 0 to 1 over 500 ms and then back, so the cursor completes one
    // fade-out-and-in every second.
    val animatedFloat = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(500),
            repeatMode = RepeatMode.Reverse
        )
    )
    // Keyed on Unit, so it runs only when the panel first enters composition and not on later
    // state changes. It runs after composition, by which point the focusRequester modifier is
    // attached to the text field, so the request has a target.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
        softKeyboardController?.show()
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
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = localRemote("mobilexpress.check.sms"),
                style = DefactoTypography.current.w700.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 18.sp,
                ),
            )
            // Takes all leftover row width, which pushes the close icon to the far end however
            // long the title is.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                modifier = Modifier
                    .safeClickable {
                        onTriggerEvent(SmsVerificationViewEvent.OnDismiss)
                    }
                    .size(30.dp),
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The placeholder is matched ignoring case, so any casing of @phoneNumber in the fetched
        // text is replaced by the masked number.
        Text(
            text = localRemote("ondelivery.otp.description").replace(
                "@phoneNumber",
                viewState.phoneNumberMasked.text,
                true
            ),
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.textDefaultBlack,
                fontSize = 14.sp,
            ),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The value is rebuilt from viewState on every recomposition, with the selection collapsed
        // at the end, so the caret always stays after the last digit. Input is cut to maxSmsSize
        // before it is emitted; for example, pasting 8 digits when maxSmsSize is 6 sends only the
        // first 6.
        BasicTextField(
            value = TextFieldValue(viewState.smsCode, TextRange(viewState.smsCode.length)),
            onValueChange = {
                onTriggerEvent(SmsVerificationViewEvent.OnSmsCodeChanged(it.text.take(viewState.maxSmsSize)))
            },
            modifier = Modifier.focusRequester(focusRequester),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    if (viewState.smsCode.length == viewState.maxSmsSize) {
                        // Reached only when the code already has exactly maxSmsSize digits;
                        // otherwise Done does nothing. The keyboard is hidden before the verify
                        // event is sent.
                        softKeyboardController?.hide()
                        onTriggerEvent(SmsVerificationViewEvent.OnVerify)
                    }
                }
            ),
            maxLines = 1,
            cursorBrush = SolidColor(Color.Black),
            decorationBox = {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Draws one cell per allowed digit, not per typed digit. Positions past the
                    // typed length show empty text, so "12" with maxSmsSize 4 renders the cells 1,
                    // 2, empty, empty.
                    repeat(viewState.maxSmsSize) { index ->

                        val text =
                            if (index >= viewState.smsCode.length) "" else viewState.smsCode[index].toString()

                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Row(
                                modifier = Modifier,
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                Text(
                                    text = text,
                                    style = DefactoTypography.current.w700.copy(
                                        color = LocalColorsPalette.current.textDefaultBlack,
                                        fontSize = 20.sp,
                                    ),
                                )
                                // Blinking cursor on the next empty cell, or on the last cell once the code is full
                                if ((index == viewState.smsCode.length || index == viewState.smsCode.lastIndex && viewState.smsCode.length == viewState.maxSmsSize) && isImeVisible) {
                                    // For "12" with maxSmsSize 4 the cursor sits in cell 2. For a
                                    // full "1234" no cell 4 exists, so the second clause places it
                                    // in cell 3 instead. Nothing is drawn while isImeVisible is
                                    // false.
                                    Box(
                                        modifier = Modifier
                                            .graphicsLayer {
                                                // The animated value is read inside the
                                                // graphicsLayer block, so each blink frame only
                                                // redraws the layer and does not recompose the
                                                // cells.
                                                alpha = animatedFloat.value
                                            }
                                            .width(2.dp)
                                            .height(24.dp)
                                            .background(Color.Black)
                                    )
                                }
                            }
                            // A fixed 40 dp underline, so an empty cell still has width and
                            // visible shape.
                            Box(
                                modifier = Modifier
                                    .height(1.dp)
                                    .width(40.dp)
                                    .background(Color.Black)
                            )
                        }
                        // Spacers go only between cells, never after the last one, so maxSmsSize 4
                        // gives 3 equal gaps and the cells stretch across the full row.
                        if (viewState.maxSmsSize > index + 1) {
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        )

        Spacer(modifier = Modifier.height(32.dp))

        // timeLeft is inserted into the fetched text as a plain number, so the label updates each
        // time the caller sends a new countdown value.
        Text(
            text = localRemote("ondelivery.remainingtime.text").replace(
                "@timeoutInSeconds",
                viewState.timeLeft.toString(),
                true
            ),
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 16.sp,
            ),
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Once the countdown hits zero, resend replaces approve, so the two actions are never
        // offered at the same time.
        if (viewState.timeLeft == 0) {
            OutlinedIconTextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onTriggerEvent(SmsVerificationViewEvent.OnRepeat)
                },
                text = localRemote("phoneconfirmation.sms.dialog.resend.button"),
                textStyle = DefactoTypography.current.w400.copy(fontSize = 14.sp),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = LocalColorsPalette.current.blackDefault,
                    contentColor = Color.White,
                )
            )
        } else {
            // Unlike the keyboard Done action, this button sends OnVerify without checking the
            // code length.
            OutlinedIconTextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onTriggerEvent(SmsVerificationViewEvent.OnVerify)
                },
                text = localRemote("ondelivery.approve.button.text"),
                textStyle = DefactoTypography.current.w400.copy(fontSize = 14.sp),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = LocalColorsPalette.current.blackDefault,
                    contentColor = Color.White,
                    disabledContainerColor = LocalColorsPalette.current.disabledColor
                ),
                enabled = true
            )
        }
        // The spacer and the note are both inside this branch, so other card types end directly
        // after the button with no extra gap.
        if (smsVerificationType.type == SavedCardTypeEnum.HepsiPay) {
            Spacer(modifier = Modifier.height(24.dp))
            // The user's name is substituted before the HTML is converted, so the name becomes
            // part of the HTML that is turned into plain text.
            val text = localRemote("savedcards.select.hepsipay.otp.description").replace(
                "@name",
                smsVerificationType.userName,
                true
            ).fromHtmlToString()
            Text(
                text = text,
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.textDefaultBlack,
                    fontSize = 8.sp,
                ),
            )
        }
    }
}

/**
 * Uses the default state and passes false for isImeVisible, so the preview shows empty cells with
 * no blinking cursor.
 */
@Preview
@Composable
private fun HepsiPaySmsVerificationContainerPreview() {
    HepsiPaySmsVerificationContainer(
        SmsVerificationViewState(),
        {},
        SmsVerificationType.SavedCard(
            SavedCardTypeEnum.HepsiPay,"name"
        ),
        false,
    )
}
