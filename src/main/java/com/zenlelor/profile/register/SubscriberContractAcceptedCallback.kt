/*
 * Forwards the acceptance flag as an OnSubscriberContractAccepted event to the event handler.
 */
package com.zenlelor.profile.register

class SubscriberContractAcceptedCallback(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        onTriggerEvent(RegisterViewEvent.OnSubscriberContractAccepted(accepted))
    }
}
