/*
 * Wraps the acceptance flag in an OnSubscriberContractAccepted event and forwards it to the
 * handler.
 */
package com.zenlelor.profile.register

class TurkeySubscriberContractAcceptedCallback(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        onTriggerEvent(RegisterViewEvent.OnSubscriberContractAccepted(accepted))
    }
}
