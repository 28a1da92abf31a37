/*
 * Closed set of profile dialog states, so a when over them needs no else branch.
 */
package com.zenlelor.profile.profile.viewModel

sealed class ProfileModalState {
    data object Unknown : ProfileModalState()
    data object FingerPrintDialog : ProfileModalState()
    data object FingerPrintSuccessDialog : ProfileModalState()
}
