/*
 * Draws a CVV entry card that keeps no state of its own. It reads everything from
 * CvvVerificationViewState and reports user actions only through onTriggerEvent, so the caller
 * must store each OnCvvCodeChanged value and pass it back as cvvCode before the field shows it.
 * Title and description fall back to fixed keys when empty, are shown raw when they are not known
 * keys, and are otherwise resolved through localRemote. Verification can start from the keyboard's
 * Done action or from the button, and each applies its own length check.
 */
package com.zenlelor.components.dialog.cvvverificationdialog

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

/**
 * hasFocusOnStart focuses the field and opens the keyboard on first composition; showCursor adds a
 * drawn blinking bar alongside the field's own cursor brush.
 */
@Composable
fun CvvVerificationContainer(
    viewState: CvvVerificationViewState,
    onTriggerEvent: (CvvVerificationViewEvent)-> Unit,
    hasFocusOnStart: Boolean = true,
    showCursor: Boolean = false
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so the same requester survives recomposition; it is attached to the text field
    // through Modifier.focusRequester below.
    val focusRequester = remember { FocusRequester() }
    // Alpha runs 0 to 1 in 500 ms and then reverses, so one full blink takes 1000 ms; only the
    // custom cursor box reads it.
    val cursorAlpha = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 500),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Keyed on Unit, so this runs once when the card enters composition, after the field's
    // focusRequester modifier is attached, and not again on later state changes.
    LaunchedEffect(Unit) {
        if (hasFocusOnStart) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }

    // The outer 8 dp padding sits outside the white background and the inner 16 dp inside it. The
    // empty tap detector and the disabled clickable consume taps on the card, so they are not
    // handed to enclosing pointer handlers.
    Column(
        Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp)
            .pointerInput(Unit) { detectTapGestures { } }
            .clickable(enabled = false) {}
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // For example, an empty cvvTitle uses the default key, a plain sentence that is not a
            // key is shown as is, and a known key is localized.
            val title = if (viewState.cvvTitle.isEmpty()) {
                localRemote("mobilexpress.check.cvv")
            } else if (!isLocalRemoteExist(viewState.cvvTitle)){
                viewState.cvvTitle
            } else localRemote(viewState.cvvTitle)

            Text(
                text = title,
                style = DefactoTypography.current.w700.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 16.sp
                )
            )
            // The weighted spacer takes the free width, pushing the close icon to the row's end.
            Spacer(Modifier.weight(1f))
            Icon(
                painter = painterResource(com.zenlelor.features.common.R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.safeClickable {
                    // Only reports the dismissal; hiding the card is left to the event handler.
                    onTriggerEvent(CvvVerificationViewEvent.OnDismiss)
                }
            )
        }
        Spacer(Modifier.height(24.dp))

        val description = if (viewState.cvvDescription.isEmpty()) {
            localRemote("mobilexpress.check.cvv.description")
        } else if (!isLocalRemoteExist(viewState.cvvDescription)) {
            viewState.cvvDescription
        } else {
            localRemote(viewState.cvvDescription)
        }

        val descriptionText = buildAnnotatedString {
            append(description)
        }

        Text(
            descriptionText,
            style = DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 12.sp
            ),
            modifier = Modifier
                .fillMaxWidth()
                .rtl()
        )
        Spacer(Modifier.height(16.dp))

        // The value is rebuilt from state on every recomposition with the selection at the end, so
        // the caret always sits after the last digit. take only limits length: with maxCvvSize 3,
        // pasting "12345" emits "123", and characters are passed on as typed.
        BasicTextField(
            value = TextFieldValue(viewState.cvvCode, selection = TextRange(viewState.cvvCode.length)),
            onValueChange = { newValue ->
                onTriggerEvent(CvvVerificationViewEvent.OnCvvCodeChanged(newValue.text.take(viewState.maxCvvSize)))
            },
            modifier = Modifier.focusRequester(focusRequester),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    if (viewState.cvvCode.length == viewState.maxCvvSize) {
                        // Reached only when the code is full; with maxCvvSize 3, Done on "12" does
                        // nothing, while on "123" it hides the keyboard and sends OnVerify.
                        keyboardController?.hide()
                        onTriggerEvent(CvvVerificationViewEvent.OnVerify)
                    }
                }
            ),
            maxLines = 1,
            cursorBrush = SolidColor(Color.Black),
            decorationBox = { innerTextField ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    innerTextField()
                    // Blinking cursor while the code is not complete
                    if (showCursor && viewState.cvvCode.length < viewState.maxCvvSize) {
                        // Placed after innerTextField, so the bar appears right after the typed
                        // digits.
                        Box(
                            Modifier
                                .width(1.dp)
                                .height(16.dp)
                                .background(Color.Black.copy(alpha = cursorAlpha.value))
                        )
                    }
                }
            }
        )
        // The error block, with its spacer, takes space only while errorMessage is non-empty.
        if (viewState.errorMessage.isNotEmpty()) {
            Spacer(Modifier.height(16.dp))
            Text(
                text = viewState.errorMessage,
                style = DefactoTypography.current.w500.copy(
                    color = LocalColorsPalette.current.errorDark,
                    fontSize = 12.sp
                )
            )
        }
        Spacer(Modifier.height(24.dp))
        // The button becomes enabled one digit before the field is full: with maxCvvSize 3 it
        // turns on at two digits, whereas Done needs three. When maxCvvSize is 0 or 1, it is
        // enabled even with an empty code.
        OutlinedIconTextButton(
            Modifier
                .fillMaxWidth()
                .height(38.dp),
            onClick = { onTriggerEvent(CvvVerificationViewEvent.OnVerify) },
            text = localRemote("check"),
            contentPadding = PaddingValues(0.dp),
            colors = ButtonDefaults.buttonColors()
                .copy(
                    containerColor = LocalColorsPalette.current.blackDefault,
                    contentColor = Color.White,
                    disabledContainerColor = LocalColorsPalette.current.inputLabelColor
                ),
            enabled = viewState.cvvCode.length >= viewState.maxCvvSize - 1

        )
    }
}
