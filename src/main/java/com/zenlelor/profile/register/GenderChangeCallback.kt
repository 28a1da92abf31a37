/*
 * Forwards the selected value as an OnGenderChange event; the selection index is not passed on.
 */
package com.zenlelor.profile.register

class GenderChangeCallback(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (String, Int) -> Unit {
    override fun invoke(value: String, index: Int) {
        onTriggerEvent(RegisterViewEvent.OnGenderChange(value))
    }
}
