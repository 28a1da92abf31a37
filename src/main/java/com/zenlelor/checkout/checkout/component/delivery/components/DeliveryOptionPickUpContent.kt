/*
 * Shows the pick-up delivery choice. It reads the chosen store and the buyer's details from
 * CheckoutState and passes them to PickUpSelectedStoreItem. User actions go back out through
 * onTriggerEvent. Name, phone, fin code and mask fall back to empty strings when they are null.
 */
package com.zenlelor.checkout.checkout.component.delivery.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.extensions.safeGet

class DeliveryOptionPickUpContent(
    private val state: CheckoutState,
    private val onTriggerEvent: (CheckoutEvent) -> Unit
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // With no selected store the early return draws nothing, so this option stays empty until
        // a store is picked.
        val store =
            state.checkoutAddress.selectedStore ?: return

        PickUpSelectedStoreItem(
            onTriggerEvent = onTriggerEvent,
            data = store,
            onStoreChangeClicked = {
                onTriggerEvent(CheckoutEvent.ChangeStore)
            },
            userName = state.checkoutAddress.userName.orEmpty(),
            surName = state.checkoutAddress.userLastName.orEmpty(),
            phoneNumber = state.checkoutAddress.userPhoneNumber.orEmpty(),
            finCode = state.checkoutAddress.userFinCode.orEmpty(),
            mask = state.mobilePhoneMask.orEmpty(),
            phoneLength = state.phoneNumberLength.safeGet(),
            finCodeValidations = state.checkoutAddress.userFinCodeValidationList
        )
    }
}
