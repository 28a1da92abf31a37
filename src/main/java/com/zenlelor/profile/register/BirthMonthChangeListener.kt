/*
 * Forwards the birth month string as OnBirthMonthChange; the Int index argument is discarded, so
 * only the string reaches the event.
 */
package com.zenlelor.profile.register

class BirthMonthChangeListener(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (String, Int) -> Unit {

    override fun invoke(value: String, index: Int) {
        onTriggerEvent.invoke(
            RegisterViewEvent.OnBirthMonthChange(value)
        )
    }

}
