/*
 * Chooses what the cash-on-delivery payment section shows from the current payment state and
 * passes user actions back as events. The branch order matters because loading wins over
 * everything else, and an unavailability error is shown only when a message exists.
 */
package com.zenlelor.checkout.checkoutpayment.components.cashondelivery

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.checkout.checkoutpayment.CheckoutPaymentEvent
import com.zenlelor.checkout.checkoutpayment.CheckoutPaymentState

@Composable
internal fun CashOnDeliveryForm(
    state: CheckoutPaymentState,
    onTriggerEvent: (CheckoutPaymentEvent) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(top = 24.dp)) {
        when {
            state.isLoading -> {
                // nothing is shown while loading
            }

            // Both conditions must hold, so unavailable with an empty message still falls through
            // to CodAvailableView. For example, isOnDeliveryAvailable false with onDeliveryError
            // "" renders the available view. The isNullOrEmpty check also lets onDeliveryError be
            // passed as a non-null String.
            !state.isOnDeliveryAvailable && !state.onDeliveryError.isNullOrEmpty() -> {
                CodNotAvailableView(
                    errorMessage = state.onDeliveryError,
                    onContinueWithCreditCard = { onTriggerEvent(CheckoutPaymentEvent.OnContinueWithCreditCard) }
                )
            }

            else -> {
                CodAvailableView(state, onTriggerEvent)
            }
        }
    }
}
