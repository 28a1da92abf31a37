/*
 * Draws the contact form's mobile phone input. Its placeholder and replacement pattern are built
 * from masks held in the state, and each edit is sent as an OnPhoneNumberChange event. Done on the
 * numeric keyboard clears focus.
 */
package com.zenlelor.profile.contactus

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.zenlelor.components.input.InputPhoneField
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewEvent
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions

class ContactUsPhoneItem(
    private val viewState: ContactUsViewState,
    private val onTriggerEvent: (ContactUsViewEvent) -> Unit,
    private val focusManager: FocusManager,
) {


    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The placeholder turns each # in phoneNumberMask into _, so a mask such as (###) ###
        // shows as (___) ___. When isEgypt is true, an empty placeholder is passed instead. The
        // replace rule turns each # in phoneNumberReplacedMask into x, and a hardMaxLength of 10
        // is passed to the field.
        InputPhoneField(
            value = viewState.phoneNumber,
            label = localRemote("mobilephone"),
            placeholder = if (!viewState.isEgypt) viewState.phoneNumberMask.replace(
                            "#",
                            "_"
                        ) else "",
            mask = viewState.phoneNumberReplacedMask.replace("#", "x"),
            onValueChange = {
                onTriggerEvent(ContactUsViewEvent.OnPhoneNumberChange(it))
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
            }),
            validationList = viewState.phoneNumberValidationList,
            maxLength = 10
        )
    }
}
