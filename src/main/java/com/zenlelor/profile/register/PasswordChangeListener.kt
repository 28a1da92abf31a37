/*
 * Wraps each password InputValue in an OnPasswordChange event and forwards it unchanged to the
 * event callback.
 */
package com.zenlelor.profile.register

import com.zenlelor.components.input.InputValue

class PasswordChangeListener(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (InputValue) -> Unit {

    override fun invoke(value: InputValue) {
        onTriggerEvent.invoke(
            RegisterViewEvent.OnPasswordChange(value)
        )
    }
}
