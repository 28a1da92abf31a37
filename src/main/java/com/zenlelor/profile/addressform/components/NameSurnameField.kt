/*
 * Renders the name and last-name inputs side by side, plus an optional father-name input, and
 * decides where focus goes after them. Each input sends typed text to onTriggerEvent as an
 * AddressFormViewEvent and shows the value and validation list from AddressFormViewState. The
 * caller must pass the updated state back for the text to change. The Next key moves through the
 * visible fields in order. The last one calls focusNext, which either opens a picker modal through
 * an event or moves focus on.
 */
package com.zenlelor.profile.addressform.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.zenlelor.components.input.InputTextField
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.addressform.AddressFormPickerModalStateEnum
import com.zenlelor.profile.addressform.AddressFormViewEvent
import com.zenlelor.profile.addressform.AddressFormViewState
import com.zenlelor.theme.localColorsPalette

@Composable
fun NameSurnameField(
    focusManager: FocusManager,
    viewState: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        // Wrapping the callback in remember keyed on onTriggerEvent keeps the same onValueChange
        // lambda across recompositions until the callback itself changes.
        InputTextField(
            label = localRemote("name"),
            textColor = localColorsPalette.current.black600,
            onValueChange = remember(onTriggerEvent) {
                {
                    onTriggerEvent(AddressFormViewEvent.OnNameChanged(it))
                }
            },
            value = viewState.name,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            modifier = Modifier
                .weight(1f),
            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Next)
                }
            ),
            validationList = viewState.nameValidationList,
        )
        // Both inputs use weight(1f), so they share the width left over after this 16dp gap
        // equally.
        Spacer(
            modifier = Modifier.width(16.dp)
        )
        InputTextField(
            label = localRemote("lastname"),
            textColor = localColorsPalette.current.black600,
            onValueChange = remember(onTriggerEvent) {
                {
                    onTriggerEvent(AddressFormViewEvent.OnLastnameChanged(it))
                }
            },
            value = viewState.lastname,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            modifier = Modifier
                .weight(1f),
            keyboardActions = KeyboardActions(
                onNext = {
                    if (viewState.addressFatherNameRequired) {
                        // When the father-name field is shown, focus goes into it, and its own
                        // Next action calls focusNext later.
                        focusManager.moveFocus(FocusDirection.Next)
                    } else {
                        // Without the father-name field, last name is the final input here, so the
                        // picker decision is made now.
                        focusNext(focusManager, viewState, onTriggerEvent)
                    }
                }
            ),
            validationList = viewState.lastnameValidationList,
        )
    }
    // This field is placed after the Row rather than inside it, so it does not share the width
    // with the other two inputs.
    if (viewState.addressFatherNameRequired) {
        InputTextField(
            label = localRemote("middlename"),
            onValueChange = remember(onTriggerEvent) {
                {
                    onTriggerEvent(AddressFormViewEvent.OnFatherNameChanged(it))
                }
            },
            value = viewState.fatherName,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    focusNext(focusManager, viewState, onTriggerEvent)
                }
            ),
            validationList = viewState.fatherNameValidationList,
        )
    }
}

/**
 * Reads flags from the viewState captured when the calling composable last ran. Both the last-name
 * and father-name Next actions call it.
 */
fun focusNext(
    focusManager: FocusManager,
    viewState: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit
) {
    // Opens the next picker modal if one follows the name fields, otherwise moves focus on
    val modalState = when {
        // Branches are checked in order and the first true flag wins; for example, with both
        // mobileAddressVisibleCountry and addressCountryRegionEnabled true, the Country picker
        // opens.
        viewState.mobileAddressVisibleCountry -> AddressFormPickerModalStateEnum.Country
        viewState.addressCountryRegionEnabled -> AddressFormPickerModalStateEnum.RegionCountry
        else -> when {
            // City and County pickers are chosen only when the city is not free text. For example,
            // with free text false, city disabled true and county disabled false, the result is
            // County. With free text true, the result is null.
            !viewState.addressCityFreeTextEnabled && !viewState.addressCityDisabled -> AddressFormPickerModalStateEnum.City
            !viewState.addressCityFreeTextEnabled && !viewState.addressCountyDisabled -> AddressFormPickerModalStateEnum.County
            else -> {
                null
            }
        }
    }

    when (modalState) {
        AddressFormPickerModalStateEnum.Country,
        AddressFormPickerModalStateEnum.City,
        AddressFormPickerModalStateEnum.RegionCountry,
        AddressFormPickerModalStateEnum.County,
        -> {
            // Focus is dropped first so that no text field stays focused behind the opened modal.
            focusManager.clearFocus()
            // Inside this branch modalState is one of the four enum values, so the event always
            // carries a non-null picker.
            onTriggerEvent(AddressFormViewEvent.OnModalSelectionVisible(modalState))
        }

        else -> {
            // A null modalState means no picker follows, so focus moves to the next focusable
            // element.
            focusManager.moveFocus(FocusDirection.Next)
        }
    }
}
