/*
 * Renders the body of a forgot-password form from a ForgotPasswordViewState and reports what the
 * user does through onEvent, keeping no state of its own. Flags in the view state pick the
 * description text, whether an email/phone selector appears, which input field is shown, and
 * whether the send button or a spinner is drawn. Each selection, keystroke and send click becomes
 * a ForgotPasswordViewEvent, so the caller updates the state and this function recomposes with the
 * new values.
 */
package com.zenlelor.profile.forgotpassword.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.input.InputPhoneField
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.selector.RadioButtonGroup
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.forgotpassword.ForgotPasswordViewEvent
import com.zenlelor.profile.forgotpassword.ForgotPasswordViewState
import com.zenlelor.theme.LocalColorsPalette

import java.util.Locale

@Composable
fun ContainerForgotPassword(
    viewState: ForgotPasswordViewState,
    onEvent: (ForgotPasswordViewEvent) -> Unit = {}
) {
    // One focus manager serves the whole form: it clears focus when the selector modal closes, on
    // the keyboard Done action and on send, and moves focus forward from the phone field.
    val focusManager = LocalFocusManager.current
    Spacer(modifier = Modifier.height(18.dp))
    // The description key depends on phoneLoginEnabled, and the !! throws if localRemote returns
    // null for that key.
    Text(
        text = localRemote(if (viewState.phoneLoginEnabled) "forgotPassword.description" else "password.reset.desc")!!,
        style = DefactoTypography.current.w400,
        color = LocalColorsPalette.current.blackDefault,
    )
    Spacer(modifier = Modifier.height(20.dp))

    // The selector is shown only when phone login is on outside Turkey; in Turkey the single text
    // field below takes either an email or a phone number.
    if (viewState.phoneLoginEnabled && !viewState.isTurkey) {
        val options = listOf(
            localRemote("account.withEmail"),
            localRemote("account.withPhone")
        )

        // The click handler sends the option text, not optionIndex, so entrySelection holds a
        // localized label. When entrySelection is empty, the email label is shown as selected.
        RadioButtonGroup(
            modifier = Modifier,
            items = options,
            onSelect = { newValue, optionIndex ->
                onEvent(ForgotPasswordViewEvent.OnEntrySelected(value = newValue))
            },
            selectedItem = viewState.entrySelection.ifEmpty { localRemote("account.withEmail") }!!,
            false,
            onClick = { focusManager.clearFocus() }
        )
    }
    // The branch compares against the localized phone label, so an empty entrySelection falls to
    // the text field, which matches the selector's default of email.
    if (viewState.entrySelection == localRemote("account.withPhone")) {

        // Each '#' in the mask becomes 'x', so a mask such as "### ### ####" is shown as "xxx xxx
        // xxxx". Input is capped at 10 characters, and the Next action moves focus onward.
        InputPhoneField(
            value = viewState.input,
            onValueChange = { onEvent(ForgotPasswordViewEvent.OnInputChange(it)) },
            label = localRemote("mobilephone"),
            validationList = viewState.inputValidation,
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
            mask = viewState.phoneNumberMask.replace("#", "x"),
            maxLength = 10,
            singleLine = true,
            errorDefault = LocalColorsPalette.current.errorDark,
            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Next)
                }
            ),
        )
    }
    else {
        // The label asks for email or phone number in Turkey with phone login on, and for email
        // otherwise. The Done action clears focus, which closes the keyboard.
        InputTextField(
            value = viewState.input,
            onValueChange = { onEvent(ForgotPasswordViewEvent.OnInputChange(it)) },
            label = localRemote(if (viewState.phoneLoginEnabled && viewState.isTurkey) "login.emailOrPhoneNumber" else "email"),
            validationList = viewState.inputValidation,
            modifier = Modifier,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            ),
            labelTextColor = LocalColorsPalette.current.inputLabelColor
        )
    }

    Spacer(modifier = Modifier.height(10.dp))

    // The info icon and the warning text sit side by side, aligned to the top so a wrapped warning
    // stays level with the icon.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Icon(
            painter = painterResource(R.drawable.ic_info_common),
            contentDescription = "Info Icon",
            tint = LocalColorsPalette.current.black700
        )

        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = localRemote("forget.pass.warning")!!,
            style = DefactoTypography.current.w300,
            color = LocalColorsPalette.current.black700,
            fontSize = 10.sp,
            modifier = Modifier
        )
    }
    Spacer(modifier = Modifier.height(26.dp))

    // While a request is loading, the spinner replaces the button, so send cannot be tapped again
    // until isLoading turns false.
    if (viewState.isLoading) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp),
                color = LocalColorsPalette.current.blackDefault,
                strokeWidth = 4.dp
            )
        }
        Spacer(Modifier.height(24.dp))
    }
    else {
        // Focus is cleared before the event is sent, so the keyboard is closed when the send
        // request starts.
        OutlinedIconTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp),
            onClick = {
                focusManager.clearFocus()
                onEvent(ForgotPasswordViewEvent.OnSendPasswordClicked)
            },
            // Title-cases each word using Turkish casing rules
            text = localRemote("forgotPassword.sendPassword")
                ?.lowercase(Locale("tr"))
                ?.split(" ")
                ?.joinToString(" ") { word ->
                    word.replaceFirstChar {
                        // Only a lowercase first letter is changed. For example, "SEND PASSWORD"
                        // becomes "send password" and then "Send Password", and a missing key
                        // gives an empty label.
                        if (it.isLowerCase()) it.titlecase(Locale("tr")) else it.toString()
                    }
                } ?: "",
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = LocalColorsPalette.current.blackDefault,
                contentColor = Color.White,
                disabledContainerColor = LocalColorsPalette.current.black500,
                disabledContentColor = LocalColorsPalette.current.gray200
            ),
        )
    }
}

/**
 * The preview uses a Turkish locale and a default view state, which renders the email text field
 * and the send button.
 */
@Preview(locale = "tr")
@Composable
private fun ContainerForgotPasswordPreview() {
    ContainerForgotPassword(ForgotPasswordViewState())
}
