/*
 * Renders the invoice-type choice and the corporate firm fields of an address form, reading every
 * value from AddressFormViewState. Each selection or keystroke becomes an AddressFormViewEvent
 * passed to onTriggerEvent, so the caller's state holder owns the data and this UI only reflects
 * it. The radio group appears unless selection is disabled. The three firm inputs appear only
 * while the selected invoice type equals the localized corporate label. The shared FocusManager
 * moves keyboard focus from firm name to tax number to post office, and Done on the last field
 * saves the form.
 */
package com.zenlelor.profile.addressform.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.selector.RadioButtonGroup
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.addressform.AddressFormViewEvent
import com.zenlelor.profile.addressform.AddressFormViewState
import com.zenlelor.theme.localColorsPalette

@Composable
fun AddressFirmField(
    focusManager: FocusManager,
    viewState: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit
) {

    // The leading spacer sits inside the check, so no empty gap is left when the radio group is
    // hidden.
    if (!viewState.addressInvoiceTypeSelectionDisabled) {
        Spacer(modifier = Modifier.height(36.dp))

        InvoiceTypeRadioGroup(
            focusManager = focusManager,
            viewState = viewState,
            onTriggerEvent = onTriggerEvent
        )
    }

    Spacer(modifier = Modifier.height(30.dp))

    // The check compares against localized label text, so invoiceType must hold exactly the string
    // localRemote("Corporate") returns. An empty invoiceType shows no firm fields, even though the
    // radio group then marks individual as selected.
    if (viewState.invoiceType == localRemote("Corporate")) {
        FirmNameTextField(
            focusManager = focusManager,
            viewState = viewState,
            onTriggerEvent = onTriggerEvent
        )

        FirmTaxNumberTextField(
            focusManager = focusManager,
            viewState = viewState,
            onTriggerEvent = onTriggerEvent
        )

        FirmPostOfficeTextField(
            focusManager = focusManager,
            viewState = viewState,
            onTriggerEvent = onTriggerEvent
        )

        // The bottom spacing is added only under the firm fields, so the individual layout ends at
        // the common spacer.
        Spacer(modifier = Modifier.height(38.dp))
    }
}

@Composable
private fun InvoiceTypeRadioGroup(
    focusManager: FocusManager,
    viewState: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit,
) {
    // The chosen label string itself is sent as the invoice type, which is the value the corporate
    // check in AddressFirmField compares against. Selecting an option also clears focus, so an
    // open keyboard is dismissed when switching type.
    RadioButtonGroup(
        modifier = Modifier,
        items = listOf(localRemote("individual"), localRemote("Corporate")),
        onSelect = {
            selectedData,
            _ ->
            onTriggerEvent(AddressFormViewEvent.OnInvoiceTypeSelected(selectedData))
        },
        // An empty invoice type falls back to the individual option
        selectedItem = viewState.invoiceType.ifEmpty { localRemote("individual") },
        false,
        spacing = 16.dp,
        radioSize = 12.dp,
        textSize = 10.sp,
        onClick = { focusManager.clearFocus() }
    )
}

@Composable
private fun FirmNameTextField(
    focusManager: FocusManager,
    viewState: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit
) {
    // The text, length cap and validation rules all come from viewState. Each keystroke emits
    // OnFirmNameChanged, and the field shows whatever the state holder stores back. The Next
    // action moves focus to the tax number field that follows.
    InputTextField(
        label = localRemote("firmname"),
        value = viewState.firmName,
        onValueChange = {
            onTriggerEvent(
                AddressFormViewEvent.OnFirmNameChanged(it)
            )
        },
        maxLength = viewState.addressFirmNameMaxLength,
        validationList = viewState.firmNameValidationList,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        labelTextColor = localColorsPalette.current.black600,
        keyboardActions = KeyboardActions(
            onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            }
        )
    )
}

@Composable
private fun FirmTaxNumberTextField(
    focusManager: FocusManager,
    viewState: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit
) {
    // A numeric keyboard is requested, while the length cap and validations come from viewState.
    // Next passes focus on to the post office field.
    InputTextField(
        label = localRemote("firmtaxnumber"),
        value = viewState.firmTaxNumber,
        onValueChange = {
            onTriggerEvent(
                AddressFormViewEvent.OnFirmTaxNumberChanged(it)
            )
        },
        maxLength = viewState.firmTaxNumberMaxLength,
        validationList = viewState.firmTaxNumberValidationList,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        ),
        labelTextColor = localColorsPalette.current.black600,
        keyboardActions = KeyboardActions(
            onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            }
        )
    )
}

@Composable
private fun FirmPostOfficeTextField(
    focusManager: FocusManager,
    viewState: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit
) {
    // This is the last field in the focus chain. Done first clears focus, which closes the
    // keyboard, and then emits OnSaveButtonClicked, so pressing Done submits the form the same way
    // the save button does.
    InputTextField(
        label = localRemote("firmpostoffice"),
        value = viewState.firmPostOffice,
        onValueChange = {
            onTriggerEvent(
                AddressFormViewEvent.OnFirmPostOfficeChanged(it)
            )
        },
        maxLength = viewState.firmPostOfficeMaxLength,
        validationList = viewState.firmPostOfficeValidationList,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        labelTextColor = localColorsPalette.current.black600,
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                onTriggerEvent(AddressFormViewEvent.OnSaveButtonClicked)
            }
        )
    )
}
