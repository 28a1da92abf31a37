/*
 * Wraps each new input value in an OnNameChange event and passes it to the event handler.
 */
package com.zenlelor.profile.register

import com.zenlelor.components.input.InputValue

class OnNameChangeCallback(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (InputValue) -> Unit {
    override fun invoke(value: InputValue) {
        onTriggerEvent(RegisterViewEvent.OnNameChange(value))
    }
}
