/*
 * Lays out a phone number entry row: a read-only country code picker, a region picker, and a
 * number text field. The caller owns all state: values arrive as InputValue, and changes go back
 * out through regionValueChange and onValueChange, so the row keeps nothing of its own. Focus goes
 * through the optional FocusManager. When it is null, dismissing a picker and pressing Next both
 * do nothing.
 */
package com.zenlelor.components.input

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.zenlelor.components.picker.InputPicker
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

/**
 * The country code is shown but never changed here, since no callback for it exists. The caller
 * must pass a countryCode already matching one of countryCodes.
 */
@Composable
fun PhoneRegionSelectionTextField(
    countryCodes: List<String> = listOf(),
    countryCode: InputValue,
    regionValues: List<String> = listOf(),
    regionValue: InputValue,
    regionValueChange: (String) -> Unit,
    value: InputValue,
    onValueChange: (InputValue) -> Unit,
    validationList: List<TextValidation> = listOf(),
    focusManager: FocusManager? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    customTrailingIcon: (@Composable () -> Unit)? = null,
    customTrailingIconModifier: Modifier = Modifier,
) {
    // Forcing left-to-right on the Row keeps the order country code, region, number in every
    // locale. Each child then switches back to right-to-left for its own contents.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // Disabled twice: the clickable modifier is turned off, enabled is false and the
                // selection callback is a no-op, so this picker cannot change the value.
                InputPicker(
                    modifier = Modifier
                        .clickable(enabled = false, onClick = {})
                        .weight(1.5f),
                    onItemSelected = { _, _ -> },
                    dropdownItems = countryCodes,
                    placeholder = "",
                    value = countryCode,
                    isEnabled = false
                )
            }
            // Weights 1.5, 1.5 and 3 split the width left after the two 8dp spacers, e.g. a 360dp
            // row leaves 344dp, giving 86, 86 and 172dp.
            Spacer(Modifier.width(8.dp))
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                InputPicker(
                    modifier = Modifier.weight(1.5f),
                    dropdownItems = regionValues,
                    placeholder = "",
                    value = regionValue,
                    onItemSelected = remember(regionValueChange) { { value, _ -> regionValueChange(value) } }
                )
            }
            Spacer(Modifier.width(8.dp))
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                InputTextField(
                    modifier = Modifier.weight(3f),
                    value = value,
                    placeholder = "xxx xx xxx",
                    maxLength = 8,
                    label = localRemote("login.emailOrPhoneNumber"),
                    trailingIcon = trailingIcon,
                    customTrailingIcon = customTrailingIcon,
                    validationList = validationList,
                    onValueChange = remember(onValueChange) { { onValueChange(it) } },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { focusManager?.moveFocus(FocusDirection.Next) }),
                    errorDefault = LocalColorsPalette.current.errorDark,
                    customTrailingIconModifier = customTrailingIconModifier,
                )
            }
        }
    }
}
