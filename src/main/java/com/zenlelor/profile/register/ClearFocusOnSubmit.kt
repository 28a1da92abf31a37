/*
 * Submit callback that first raises OnRegisterClicked and only then clears focus, so the register
 * event is always sent before focus is dropped.
 */
package com.zenlelor.profile.register

import androidx.compose.ui.focus.FocusManager

class ClearFocusOnSubmit(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit,
    private val focusManager: FocusManager
) : () -> Unit {

    override fun invoke() {
        onTriggerEvent.invoke(RegisterViewEvent.OnRegisterClicked)
        focusManager.clearFocus()
    }

}
