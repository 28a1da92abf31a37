/*
 * Keyboard action handler that moves focus to the next focusable element through the FocusManager
 * on every action, whatever the scope holds.
 */
package com.zenlelor.profile.register

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class FocusNextAction3(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActions: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Next)
    }
}
