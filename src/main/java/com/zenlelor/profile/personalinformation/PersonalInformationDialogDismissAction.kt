/*
 * Adapts the view model's onDialogDismiss into a plain () -> Unit callback.
 */
package com.zenlelor.profile.personalinformation

class PersonalInformationDialogDismissAction(
    private val viewModel: PersonalInformationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onDialogDismiss()
    }
}
