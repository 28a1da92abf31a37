/*
 * Forwards the birth year string as OnBirthYearChange; the Int index argument is discarded, so
 * only the string reaches the event.
 */
package com.zenlelor.profile.register

class BirthYearChangeListener(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (String, Int) -> Unit {

    override fun invoke(value: String, index: Int) {
        onTriggerEvent.invoke(
            RegisterViewEvent.OnBirthYearChange(value)
        )
    }

}
