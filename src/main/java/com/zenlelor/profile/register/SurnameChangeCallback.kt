/*
 * Wraps each new input value in an OnSurnameChange event and forwards it to the event handler.
 */
package com.zenlelor.profile.register

import com.zenlelor.components.input.InputValue

class SurnameChangeCallback(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (InputValue) -> Unit {
    override fun invoke(value: InputValue) {
        onTriggerEvent(RegisterViewEvent.OnSurnameChange(value))
    }
}
