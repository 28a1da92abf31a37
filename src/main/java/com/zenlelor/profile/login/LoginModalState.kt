/*
 * Closed set of modal states: none chosen yet, a bottom error carrying its message text, or a
 * fingerprint dialog.
 */
package com.zenlelor.profile.login

sealed class LoginModalState {
    data object Unknown : LoginModalState()

    data class BottomErrorMessage(
        val message: String,
    ) : LoginModalState()

    data object FingerPrintDialog : LoginModalState()
}
