/*
 * Forwards the checked state as an OnPromotionContractForeignCountries event to the event handler.
 */
package com.zenlelor.profile.register

class PromotionContractCallback(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        onTriggerEvent(RegisterViewEvent.OnPromotionContractForeignCountries(accepted))
    }
}
