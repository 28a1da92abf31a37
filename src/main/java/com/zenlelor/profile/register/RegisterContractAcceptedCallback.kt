/*
 * Forwards the acceptance flag as an OnRegisterContractAccepted event to the event handler.
 */
package com.zenlelor.profile.register

class RegisterContractAcceptedCallback(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        onTriggerEvent(RegisterViewEvent.OnRegisterContractAccepted(accepted))
    }
}
