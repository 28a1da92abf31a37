/*
 * Another () -> Unit wrapper; each call forwards to the view model's onDialogDismiss.
 */
package com.zenlelor.profile.personalinformation

class PersonalInformationDialogDismissAction2(
    private val viewModel: PersonalInformationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onDialogDismiss()
    }
}
