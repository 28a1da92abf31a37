/*
 * Wraps each phone number InputValue in an OnPhoneNumberChange event and forwards it unchanged to
 * the event callback.
 */
package com.zenlelor.profile.register

import com.zenlelor.components.input.InputValue

class PhoneNumberChangeListener(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (InputValue) -> Unit {
    override fun invoke(value: InputValue) {
        onTriggerEvent.invoke(
            RegisterViewEvent.OnPhoneNumberChange(value)
        )
    }

}
