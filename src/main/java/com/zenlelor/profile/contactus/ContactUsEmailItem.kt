/*
 * Draws the contact form's email input from a state snapshot. It shows the email validation list
 * and sends every edit as an OnEmailChange event for the view model to store.
 */
package com.zenlelor.profile.contactus

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.components.input.InputTextField
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewEvent
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewState

class ContactUsEmailItem(
    private val viewState: ContactUsViewState,
    private val onTriggerEvent: (ContactUsViewEvent) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // No keyboard options or actions are passed, so this field uses InputTextField's defaults
        // and sets up no Next or Done handling of its own.
        InputTextField(
            value = viewState.email,
            label = localRemote("email"),
            onValueChange = {
                onTriggerEvent(
                    ContactUsViewEvent.OnEmailChange(
                        it
                    )
                )
            },
            validationList = viewState.emailValidationList
        )
    }

}
