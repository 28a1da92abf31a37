/*
 * Collects the checkout screen's CheckoutEvent flow. Each emitted event goes to
 * handleCheckoutEvent together with the navigation callbacks, coroutine scope, scroll state,
 * section Y positions, context and view model, so the handler can navigate or scroll to a section.
 */
package com.zenlelor.checkout.checkout

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CheckoutScreenHandleUiEventsCollector<T>(
    internal val navigate: (NavSources) -> Unit,
    internal val navigateBack: () -> Unit,
    internal val coroutineScope: CoroutineScope,
    internal val scrollState: ScrollState,
    internal val addressYPosition: Int,
    internal val paymentYPosition: Int,
    internal val subPaymentCreditCardYPosition: Int,
    internal val subPaymentPayOnDeliveryYPosition: Int,
    internal val contractYPosition: Int,
    internal val context: Context,
    internal val viewModel: CheckoutViewModel,
    internal val stateForUiEventDelegate: State<CheckoutState>,
) : FlowCollector<CheckoutEvent> {

    /**
     * State is read through .value on every emit, so each event sees the latest checkout state.
     * The Y positions are plain ints fixed when the collector was built.
     */
    override suspend fun emit(value: CheckoutEvent) {
        handleCheckoutEvent(
            value,
            navigate,
            navigateBack,
            coroutineScope,
            scrollState,
            addressYPosition,
            paymentYPosition,
            subPaymentCreditCardYPosition,
            subPaymentPayOnDeliveryYPosition,
            contractYPosition,
            context,
            viewModel,
            stateForUiEventDelegate.value,
        )
    }
}
