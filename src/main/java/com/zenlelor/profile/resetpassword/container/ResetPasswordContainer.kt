/*
 * Draws the reset-password form: a new-password field, a confirm field, a hint row under each, and
 * a submit button. The composable holds no state of its own. Every value it shows comes from
 * ResetPasswordViewState, and every edit or click goes back up as a ResetPasswordViewEvent through
 * onTriggerEvent, so the screen changes only when the caller passes a new state. Focus moves from
 * the first field to the second on Next. It is cleared on Done or on submit, so the keyboard
 * closes before the reset event is sent.
 */
package com.zenlelor.profile.resetpassword.container

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.zenlelor.components.input.InputTextField
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.resetpassword.ResetPasswordViewEvent
import com.zenlelor.profile.resetpassword.ResetPasswordViewState
import com.zenlelor.theme.LocalColorsPalette

/**
 * With the default onTriggerEvent of {}, typing and clicking do nothing, because field text only
 * changes when the caller feeds back a new viewState.
 */
@Composable
fun ResetPasswordContainer(
    viewState: ResetPasswordViewState,
    onTriggerEvent: (ResetPasswordViewEvent) -> Unit = {}
) {

    // Read once per composition and shared by both keyboard actions and the button click, so all
    // three act on the same focus owner.
    val focusManager = LocalFocusManager.current
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 16.dp)
    ){
        // The whole form is a single item, so the LazyColumn only makes it scrollable and never
        // composes the fields separately.
        item {
            Spacer(
                modifier = Modifier
                    .height(11.dp)
            )
            // Wrapping the handler in remember keyed on onTriggerEvent keeps the same lambda
            // instance across recompositions and makes a new one only when the callback itself
            // changes. ImeAction.Next with moveFocus(Next) takes the user to the next focusable
            // control, which here is the confirm field.
            InputTextField(
                value = viewState.password,
                placeholder = "password".localRemote(),
                onValueChange = remember(onTriggerEvent) {
                    { onTriggerEvent(ResetPasswordViewEvent.OnPasswordChange(it)) }
                },
                isPassword = true,
                containerColor = LocalColorsPalette.current.black500,
                validationList = viewState.passwordValidationList,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) })
            )
            Spacer(
                modifier = Modifier
                    .height(8.dp)
            )
            // The icon has a null contentDescription, so accessibility services skip it and read
            // only the text next to it.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info_common),
                    contentDescription = null,
                    modifier = Modifier
                        .size(13.dp),
                    tint = LocalColorsPalette.current.gray200
                )
                Spacer(
                    modifier = Modifier
                        .width(4.dp)
                )

                // Both hint rows use the same localized key, so changing this key alters only the
                // first row and leaves the second one as it is.
                Text(
                    text = "password.v.new.message".localRemote(),
                    style = DefactoTypography.current.w500.copy(color = LocalColorsPalette.current.gray300, fontSize = 10.sp)
                )
            }
            Spacer(
                modifier = Modifier
                    .height(11.dp)
            )
            // Unlike the first field, this one builds KeyboardOptions directly instead of copying
            // Default, and its Done action just clears focus, which hides the keyboard without
            // submitting the form.
            InputTextField(
                value = viewState.confirmPassword,
                placeholder = "new.repassword".localRemote(),
                onValueChange = remember(onTriggerEvent) {
                    { onTriggerEvent(ResetPasswordViewEvent.OnConfirmPasswordChange(it)) }
                },
                isPassword = true,
                containerColor = LocalColorsPalette.current.black500,
                validationList = viewState.confirmPasswordValidationList,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
            )

            Spacer(
                modifier = Modifier
                    .height(8.dp)
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info_common),
                    contentDescription = null,
                    modifier = Modifier
                        .size(13.dp),
                    tint = LocalColorsPalette.current.gray200
                )
                Spacer(
                    modifier = Modifier
                        .width(4.dp)
                )

                Text(
                    text = "password.v.new.message".localRemote(),
                    style = DefactoTypography.current.w500.copy(color = LocalColorsPalette.current.gray300, fontSize = 10.sp)
                )
            }
            Spacer(
                modifier = Modifier
                    .height(30.dp)
            )
            // The click clears focus before sending OnResetPasswordClicked, so no field is still
            // being edited when the reset runs. Whether the button is enabled is decided entirely
            // by viewState.changePasswordButtonEnabled().
            OutlinedIconTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                onClick = {
                    focusManager.clearFocus()
                    onTriggerEvent(ResetPasswordViewEvent.OnResetPasswordClicked)
                },
                text = "change.password".localRemote(),
                iconRes = null,
                enabled = viewState.changePasswordButtonEnabled(),
                colors = ButtonDefaults.buttonColors()
                    .copy(
                        LocalColorsPalette.current.blackDefault,
                        Color.White,
                        disabledContainerColor = LocalColorsPalette.current.disabledButtonColor
                    )
            )
        }
    }
}


@Preview
@Composable
fun ResetPasswordContainerPreview() {
    // The preview renders a default ResetPasswordViewState with a no-op callback, so the fields
    // cannot be edited in the preview.
    ResetPasswordContainer(
        viewState = ResetPasswordViewState(),
        onTriggerEvent = {}
    )

}
