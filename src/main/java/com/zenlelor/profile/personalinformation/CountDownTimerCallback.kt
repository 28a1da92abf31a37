/*
 * Wraps the view model as an Int callback, forwarding each value to handleTimerValues.
 */
package com.zenlelor.profile.personalinformation

internal class CountDownTimerCallback(private val receiver: PersonalInformationViewModel) :
    Function1<Int, Unit> {
    override fun invoke(min: Int) {
        receiver.handleTimerValues(min)
    }
}
