/*
 * Callback that, on each call, emits a ShowDeleteAddressDialog event for its fixed index.
 */
package com.zenlelor.profile.orders.updateaddress

class ShowDeleteAddressDialogAction(
    private val onTriggerEvent: (OrderUpdateAddressEvent) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onTriggerEvent(OrderUpdateAddressEvent.ShowDeleteAddressDialog(index))
    }
}
