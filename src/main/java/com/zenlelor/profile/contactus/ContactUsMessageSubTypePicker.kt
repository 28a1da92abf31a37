/*
 * Renders a full-width picker for message subtypes. It is shown only when a type is selected and
 * the state holds at least one subtype. Choosing an entry sends its index as a
 * SelectMessageSubType event, and done clears focus. Titles, the default value and the validation
 * list all come from the view state passed in.
 */
package com.zenlelor.profile.contactus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import com.zenlelor.components.picker.InputPicker
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.contactus.model.ContactUsMessageTypesUIModel
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewEvent
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewState

/**
 * selectedType is only checked against null, and only to decide visibility.
 */
internal class ContactUsMessageSubTypePicker(
    private val viewState: ContactUsViewState,
    private val selectedType: ContactUsMessageTypesUIModel?,
    private val onTriggerEvent: (ContactUsViewEvent) -> Unit,
    private val focusManager: FocusManager,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Remembered with onTriggerEvent as key, so recompositions reuse one lambda until a
        // different handler arrives. The ignored String is the picked title.
        val onChanged = remember(onTriggerEvent) {
            { _: String, selectedIndex: Int ->
                onTriggerEvent(ContactUsViewEvent.SelectMessageSubType(selectedIndex))
            }
        }

        // Example: with a type selected but an empty subtype list, the picker stays hidden.
        if (selectedType != null && viewState.contactUsMessageSubTypes.isNotEmpty()) InputPicker(
            modifier = Modifier
                .fillMaxWidth(),
            dropdownItems = viewState.contactUsMessageSubTypes.map { it.name.orEmpty() },
            placeholder = "demandsubType".localRemote(),
            value = viewState.messageSubType,
            onItemSelected = onChanged,
            onClicked = {
                focusManager.clearFocus()
            },
            validations = viewState.messageSubTypeValidationList,
        )
    }
}
