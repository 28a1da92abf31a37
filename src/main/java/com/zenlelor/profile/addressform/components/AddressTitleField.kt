/*
 * Shows the single-line address title input and sends its edits and keyboard actions back through
 * onTriggerEvent as AddressFormViewEvent values. The label, validations and IME action are all
 * derived from AddressFormViewState.
 */
package com.zenlelor.profile.addressform.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.addressform.AddressFormViewEvent
import com.zenlelor.profile.addressform.AddressFormViewState
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun AddressTitleField(
    focusManager: FocusManager,
    viewState: AddressFormViewState,
    onTriggerEvent: (event: AddressFormViewEvent) -> Unit
) {
    // Both handlers are set, but the keyboard only fires the one that matches imeAction: Done
    // clears focus and requests a save, while Next moves focus on.
    val keyboardDoneAction = KeyboardActions(onDone = {
        focusManager.clearFocus()
        onTriggerEvent(AddressFormViewEvent.OnSaveButtonClicked)
    }, onNext = {
        focusManager.moveFocus(FocusDirection.Next)
    })

    // A Corporate invoice type gets Next, so the keyboard moves on to another field instead of
    // saving from this one.
    val imeAction = if (viewState.invoiceType == localRemote("Corporate")) ImeAction.Next else ImeAction.Done

    // When addressNameIsNotRequired is true, the label gets an optional suffix in parentheses and
    // the validation list is empty; otherwise addressTitleValidationList applies.
    InputTextField(
        value = viewState.addressTitle,
        label = if (viewState.addressNameIsNotRequired) localRemote("addresstitle") + "(" + localRemote("optional") + ")" else localRemote(
            "addresstitle"
        ),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = imeAction
        ),
        keyboardActions = keyboardDoneAction,
        labelTextColor = LocalColorsPalette.current.black600,
        validationList = if (viewState.addressNameIsNotRequired) listOf() else viewState.addressTitleValidationList,
        singleLine = true,
        onValueChange = remember(onTriggerEvent) {
            { value: InputValue ->
                onTriggerEvent(AddressFormViewEvent.OnAddressTitleChanged(value))
            }
        }
    )
}
