/*
 * Turns each Boolean it receives into an OnRegisterContractAccepted event and forwards it to the
 * injected event callback.
 */
package com.zenlelor.profile.register

class ContractAcceptedListener(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        onTriggerEvent.invoke(
            RegisterViewEvent.OnRegisterContractAccepted(value)
        )
    }

}
