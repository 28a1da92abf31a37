/*
 * Draws the contact form's name and surname inputs inside a column scope supplied by the caller.
 * Their values and validation lists come from a state snapshot, and each keystroke is reported as
 * a change event. Keyboard actions link the two fields: Next on the name moves focus onward, and
 * Done on the surname clears focus.
 */
package com.zenlelor.profile.contactus

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import com.zenlelor.components.input.InputTextField
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewEvent
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewState

/**
 * The fields show the viewState passed in here, so new text reaches them only through a new
 * instance built from updated state.
 */
class ContactUsNameItem(
    private val columnScope: ColumnScope,
    private val viewState: ContactUsViewState,
    private val onTriggerEvent: (ContactUsViewEvent) -> Unit,
    private val focusManager: FocusManager,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Both fields share the space of the enclosing column.
        with(columnScope) {
            // Typing does not edit state here. OnNameChange is sent, and the shown value changes
            // only when the state comes back with it.
            InputTextField(
                modifier = Modifier.weight(1f),
                value = viewState.name,
                label = localRemote("name.hint"),
                onValueChange = {
                    onTriggerEvent(ContactUsViewEvent.OnNameChange(it))
                },
                validationList = viewState.nameValidationList,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = {
                    focusManager.moveFocus(FocusDirection.Next)
                })
            )
            // Done clears focus instead of moving on, which makes the surname the last field in
            // the Next chain.
            InputTextField(
                modifier = Modifier.weight(1f),
                value = viewState.surname,
                label = localRemote("surname.hint"),
                onValueChange = {
                    onTriggerEvent(ContactUsViewEvent.OnSurnameChange(it))
                },
                validationList = viewState.surnameValidationList,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )
        }
    }
}
