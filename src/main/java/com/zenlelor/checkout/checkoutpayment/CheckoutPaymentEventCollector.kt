/*
 * Turns checkout payment events into navigation and URL-opening side effects, one branch per event
 * type. The host passes in navigation lambdas, a Context and the screen's state holder, then feeds
 * this collector a flow of events. Each emit reads the state only when choosing between the two
 * success screens.
 */
package com.zenlelor.checkout.checkoutpayment

import android.content.Context
import androidx.compose.runtime.State
import com.zenlelor.extensions.openDeepLinkOrBrowser
import com.zenlelor.extensions.openUrlInTabBrowser
import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles navigation and side-effect events of the checkout payment screen.
 */
internal class CheckoutPaymentEventCollector(
    private val navigateBack: () -> Unit,
    private val navigate: (NavSources) -> Unit,
    private val context: Context,
    private val popToShoppingCart: () -> Unit,
    private val uiState: State<CheckoutPaymentState>,
) : FlowCollector<CheckoutPaymentEvent> {

    override suspend fun emit(event: CheckoutPaymentEvent) {
        // The branches that open URLs differ: one uses a tab browser, while the others try a deep
        // link first. Events without a branch fall to else and do nothing, so a new event needs
        // its own case.
        when (event) {
            is CheckoutPaymentEvent.OnBackPress -> navigateBack()
            is CheckoutPaymentEvent.NavigateToSuccess -> {
                // The flag is read at emit time, so its current value picks the screen. Both
                // screens get the same nine event fields in the same order, so a change to one
                // argument list usually belongs in both.
                if (uiState.value.newSuccessVariant) {
                    navigate(
                        NavSources.NavCheckoutSuccessScreenV2(
                            event.orderNumber,
                            event.cardNumber,
                            event.cardExpireMonth,
                            event.cardExpireYear,
                            event.cardCvv,
                            event.deliveryTypeGuid,
                            event.selectedStoreName,
                            event.selectedSavedCard,
                            event.paymentType,
                        )
                    )
                } else {
                    navigate(
                        NavSources.NavCheckoutSuccessScreen(
                            event.orderNumber,
                            event.cardNumber,
                            event.cardExpireMonth,
                            event.cardExpireYear,
                            event.cardCvv,
                            event.deliveryTypeGuid,
                            event.selectedStoreName,
                            event.selectedSavedCard,
                            event.paymentType,
                        )
                    )
                }
            }

            is CheckoutPaymentEvent.OpenKaspiApp -> context.openUrlInTabBrowser(event.url)
            is CheckoutPaymentEvent.OnOpenOtherPaymentApp -> context.openDeepLinkOrBrowser(event.url)
            is CheckoutPaymentEvent.OpenExternalBrowser -> context.openDeepLinkOrBrowser(event.url)
            is CheckoutPaymentEvent.NavigateToCart -> popToShoppingCart()
            else -> Unit
        }
    }
}
