/*
 * Callback that, on each call, emits a SelectAddress event carrying the index it was built with.
 */
package com.zenlelor.profile.orders.updateaddress

class SelectAddressAction(
    private val onTriggerEvent: (OrderUpdateAddressEvent) -> Unit,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        onTriggerEvent(
            OrderUpdateAddressEvent.SelectAddress(index)
        )
    }
}
