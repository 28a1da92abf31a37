/*
 * Renders a password-change form: two masked input fields, each followed by an info hint row,
 * inside a LazyColumn, with a full-width button below. It keeps no state of its own. Field text
 * and validation lists come from ChangePasswordViewState, and every edit or click becomes a
 * ChangePasswordViewEvent passed to onTriggerEvent, so the caller must update the state and
 * recompose. The shared focus manager links the controls: the keyboard's Next key moves from the
 * first field to the second, and Done or the button releases focus. All visible strings are looked
 * up through localRemote by key.
 */
package com.zenlelor.profile.changepassword.container

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.input.InputTextField
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.changepassword.ChangePasswordViewEvent
import com.zenlelor.profile.changepassword.ChangePasswordViewState
import com.zenlelor.theme.LocalColorsPalette

/**
 * With the default onTriggerEvent every event is dropped, so typing shows nothing unless the
 * caller feeds a new viewState back in.
 */
@Composable
fun ChangePasswordContainer(
    viewState: ChangePasswordViewState,
    onTriggerEvent: (ChangePasswordViewEvent) -> Unit = {}
) {
    // Read once per composition and captured by both fields' keyboard actions and by the button's
    // click handler.
    val focusManager = LocalFocusManager.current

    Column {
        // All form content sits in a single item, so the fields and hints scroll together as one
        // block rather than being composed lazily one by one.
        LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
            item {
                Spacer(Modifier.height(11.dp))

                InputTextField(
                    value = viewState.password,
                    label = localRemote("password"),
                    onValueChange = remember(onTriggerEvent) { { onTriggerEvent(ChangePasswordViewEvent.OnPasswordChange(it)) } },
                    isPassword = true,
                    validationList = viewState.passwordValidationList,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
                )
                Spacer(Modifier.height(8.dp))
                // Icon and hint text are centred vertically on each other; the icon is decorative,
                // so its contentDescription is null.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(R.drawable.ic_info_common),
                        contentDescription = null,
                        modifier = Modifier.size(13.dp),
                        tint = LocalColorsPalette.current.gray50
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        localRemote("password.v.new.message"),
                        style = DefactoTypography.current.w500.copy(
                            color = LocalColorsPalette.current.gray50,
                            fontSize = 10.sp
                        )
                    )
                }

                Spacer(Modifier.height(11.dp))
                InputTextField(
                    value = viewState.repassword,
                    label = localRemote("new.repassword"),
                    onValueChange = remember(onTriggerEvent) { { onTriggerEvent(ChangePasswordViewEvent.OnRePasswordChange(it)) } },
                    isPassword = true,
                    validationList = viewState.repasswordValidationList,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                )
                Spacer(Modifier.height(8.dp))
                // Shows the same hint key as the row under the first field.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(R.drawable.ic_info_common),
                        contentDescription = null,
                        modifier = Modifier.size(13.dp),
                        tint = LocalColorsPalette.current.gray50
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        localRemote("password.v.new.message"),
                        style = DefactoTypography.current.w500.copy(
                            color = LocalColorsPalette.current.gray50,
                            fontSize = 10.sp
                        )
                    )
                }
            }
        }

        // The weight takes whatever height the Column has left after the list, pushing the button
        // to the bottom edge.
        Spacer(Modifier.weight(1f))

        OutlinedIconTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .height(40.dp),
            text = localRemote("change.password"),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = LocalColorsPalette.current.blackDefault,
                contentColor = Color.White
            ),
            onClick = {
                focusManager.clearFocus()
                onTriggerEvent(ChangePasswordViewEvent.OnChangePasswordClicked)
            }
        )
    }
}
