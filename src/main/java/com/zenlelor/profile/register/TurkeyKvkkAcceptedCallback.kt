/*
 * Turns the accepted flag into an OnKvkkAccepted event and hands it on.
 */
package com.zenlelor.profile.register

class TurkeyKvkkAcceptedCallback(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        onTriggerEvent(RegisterViewEvent.OnKvkkAccepted(accepted))
    }
}
