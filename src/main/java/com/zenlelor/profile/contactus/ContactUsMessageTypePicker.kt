/*
 * Renders a full-width picker of contact message types taken from the view state. Picking an entry
 * sends two view events: one records the chosen index, and the next requests the subtypes for that
 * type's key. Pressing done clears focus, and the validation messages come from the same state.
 */
package com.zenlelor.profile.contactus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import com.zenlelor.components.picker.InputPicker
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewEvent
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewState

/**
 * Reads everything from the viewState given at construction, so a new state needs a new instance
 * to show up.
 */
internal class ContactUsMessageTypePicker(
    private val viewState: ContactUsViewState,
    private val onTriggerEvent: (ContactUsViewEvent) -> Unit,
    private val focusManager: FocusManager,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Titles are mapped in the same order as contactUsMessageTypes, so the index from
        // onChanged points back to the same type. A null name shows as empty text, and a null key
        // is sent as an empty string.
        InputPicker(
            modifier = Modifier
                .fillMaxWidth(),
            dropdownItems = viewState.contactUsMessageTypes.map { it.name.orEmpty() },
            placeholder = "demandType".localRemote(),
            value = viewState.messageType,
            onItemSelected = { _, index ->
                onTriggerEvent(ContactUsViewEvent.SelectMessageType(index))
                onTriggerEvent(ContactUsViewEvent.GetContactMessageSubTypes(viewState.contactUsMessageTypes[index].key.orEmpty()))
            },
            onClicked = {
                focusManager.clearFocus()
            },
            validations = viewState.messageTypeValidationList,
        )
    }

}
