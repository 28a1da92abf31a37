/*
 * Renders the message text input bound to the view state. It shows the current message and
 * forwards every edit as an OnMessageChange event instead of holding text locally. Validation
 * messages come from the same state.
 */
package com.zenlelor.profile.contactus

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zenlelor.components.input.InputTextField
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewEvent
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewState

internal class MessageField(
    private val viewState: ContactUsViewState,
    private val onTriggerEvent: (ContactUsViewEvent) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The callback is remembered with onTriggerEvent as key, so each recomposition keeps the
        // same lambda unless the handler changes.
        InputTextField(
            value = viewState.message,
            placeholder = "message".localRemote(),
            onValueChange = remember(onTriggerEvent) {
                {
                    // Text is passed on exactly as typed. The field shows it only after the state
                    // returns it.
                    onTriggerEvent(ContactUsViewEvent.OnMessageChange(it))
                }
            },
            validationList = viewState.messageValidationList
        )
    }

}
