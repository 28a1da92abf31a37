/*
 * Forwards every email InputValue, wrapped in OnEmailChange, to the event callback; nothing is
 * filtered or validated here.
 */
package com.zenlelor.profile.register

import com.zenlelor.components.input.InputValue

class EmailChangeListener(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (InputValue) -> Unit {

    override fun invoke(value: InputValue) {
        onTriggerEvent.invoke(
            RegisterViewEvent.OnEmailChange(value)
        )
    }

}
