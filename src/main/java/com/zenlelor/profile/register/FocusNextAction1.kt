/*
 * Keyboard action handler that ignores its scope and asks the FocusManager to move focus to the
 * next focusable element in traversal order.
 */
package com.zenlelor.profile.register

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class FocusNextAction1(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActions: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Next)
    }
}
