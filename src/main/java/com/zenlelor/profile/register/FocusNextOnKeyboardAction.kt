/*
 * Keyboard action handler that moves focus to the next focusable element through the shared
 * FocusManager and never reads the KeyboardActionScope it receives.
 */
package com.zenlelor.profile.register

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class FocusNextOnKeyboardAction(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {

    override fun invoke(p1: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Next)
    }

}
