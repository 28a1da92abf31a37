/*
 * Wraps an AddressFormViewModel as an (Int) -> Unit function, so a countdown timer can pass each
 * tick value straight to that view model.
 */
package com.zenlelor.profile.addressform.viewmodel

internal class AddressFormViewModelCountDownTimerHandler(
    private val receiver: AddressFormViewModel
) : (Int) -> Unit {

    // Forwards each timer tick to the view model; the returned Job is ignored.
    override fun invoke(value: Int) {
        receiver.handleTimerValues(value)
    }
}
