/*
 * Wraps the view model's onDismissDialog call as a plain no-argument function value.
 */
package com.zenlelor.profile.orders.updateaddress

private class OrderUpdateAddressDismissDialogRef(
    private val receiver: OrderUpdateAddressViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.onDismissDialog()
    }
}
