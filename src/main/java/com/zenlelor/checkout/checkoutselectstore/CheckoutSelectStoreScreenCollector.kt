/*
 * Turns the store screen's one-off events into its result: going back plainly returns nothing,
 * going back with a store returns the store as JSON with the fin code and the pickup contact.
 */
package com.zenlelor.checkout.checkoutselectstore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class CheckoutSelectStoreScreenCollector(
    private val navigateBack: (
        selectedStore: String?,
        finCode: String?,
        userName: String?,
        userLastName: String?,
        userPhone: String?
    ) -> Unit
) : FlowCollector<CheckoutSelectStoreEvent> {
    override suspend fun emit(value: CheckoutSelectStoreEvent) {
        when (value) {
            is CheckoutSelectStoreEvent.OnBackPress -> navigateBack(null, null, null, null, null)
            is CheckoutSelectStoreEvent.OnBackPressWithArgs -> navigateBack(
                value.store?.let { Json.encodeToString(it) },
                value.finCode,
                value.userName,
                value.userLastName,
                value.userPhoneNumber
            )
            else -> Unit
        }
    }
}
