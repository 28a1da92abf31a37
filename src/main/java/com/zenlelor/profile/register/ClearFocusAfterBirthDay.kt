/*
 * No-argument callback that clears focus through the FocusManager; it holds no other state.
 */
package com.zenlelor.profile.register

import androidx.compose.ui.focus.FocusManager

class ClearFocusAfterBirthDay(
    private val focusManager: FocusManager
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
    }

}
