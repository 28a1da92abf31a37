/*
 * No-argument action that clears focus from whatever element currently holds it.
 */
package com.zenlelor.profile.register

import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
    }
}
