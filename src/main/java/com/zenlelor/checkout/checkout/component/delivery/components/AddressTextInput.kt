/*
 * Wraps InputTextField as a controlled phone-number entry. It displays the caller's value,
 * forwards an edit through onValueChange only when it fits within maxLength, and checks the
 * entry's length. When the field gains focus, it sends CheckoutEvent.FocusAddress(true) to
 * onTriggerEvent.
 */
package com.zenlelor.checkout.checkout.component.delivery.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.localStorage.localRemote

@Composable
fun AddressTextInput(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    maxLength: Int = 100,
    enabled: Boolean,
    keyboardType: KeyboardType = KeyboardType.Text,
    onTriggerEvent: (CheckoutEvent) -> Unit,
) {

    // Kept across recompositions and set by onFocusChanged below to the field's current focus.
    val isFocused = remember {
        mutableStateOf(false)
    }
    // The field shows value rather than holding its own text, so an edit sticks only if the caller
    // stores it. With the default maxLength of 100, a 101-character edit is dropped. A non-empty
    // entry under 10 characters, such as 53212, gets the length message, with @length replaced
    // case-insensitively by 10. An empty entry gets the not-valid message, and 10 characters pass
    // both checks.
    InputTextField(
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged {
                isFocused.value = it.isFocused
            },
        value = InputValue(text = value),
        label = label,
        placeholder = localRemote("mobilephone.hint"),
        onValueChange = {
            if (it.text.length <= maxLength)
                onValueChange(it.text)
        },
        mask = "(xxx) xxx xx xx",
        maxLength = 10,
        enabled = enabled,
        validationList = listOf(
            TextValidation(
                message =localRemote("mobilephone.v.notvalidlength").replace("@length","10",true),
                validate = {
                it.isNotEmpty() && it.length < 10
            }),
            TextValidation(
                message = localRemote("phonenumber.v.notvalid"),
            validate = {
                it.isEmpty()
                }
            )),
        onFocusChange = {
                      if ( it){
                          // Only gaining focus raises the event. Losing focus sends nothing.
                          onTriggerEvent.invoke(CheckoutEvent.FocusAddress(true))

                      }
        },
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = keyboardType, imeAction = ImeAction.Next),
    )
}
