/*
 * Renders the order number text input bound to the view state. It shows the state's current order
 * number and forwards every edit as an OnOrderNumberChange event instead of keeping the text
 * locally. Validation messages also come from the state.
 */
package com.zenlelor.profile.contactus

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zenlelor.components.input.InputTextField
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewEvent
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewState

internal class OrderNumberField(
    private val viewState: ContactUsViewState,
    private val onTriggerEvent: (ContactUsViewEvent) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The displayed text changes only when a new viewState carrying the updated order number
        // is passed in.
        InputTextField(
            value = viewState.orderNumber,
            placeholder = "orderno".localRemote(),
            onValueChange = remember(onTriggerEvent) {
                {
                    // The raw input is forwarded unchanged, with no trimming or checks here.
                    onTriggerEvent(ContactUsViewEvent.OnOrderNumberChange(it))
                }
            },
            validationList = viewState.orderNumberValidationList
        )
    }

}
