/*
 * Holds a view model and a fixed value; calling it writes that value into the state's
 * emailTimeLeft through setState.
 */
package com.zenlelor.profile.personalinformation

internal class EmailCountdownStep(
    private val model: PersonalInformationViewModel,
    private val value: Int
) {
    operator fun invoke() {
        model.setState {
            copy(emailTimeLeft = value)
        }
    }
}
