/*
 * Wraps the view model as a plain event callback that forwards each event to onTriggerEvent.
 */
package com.zenlelor.profile.orders.refund

internal class TriggerEventRef(
    private val viewModel: OrderRefundViewModel
) : (OrderRefundEvent) -> Unit {
    override fun invoke(event: OrderRefundEvent) {
        viewModel.onTriggerEvent(event)
    }
}
