/*
 * Keyboard action handler that clears focus through the shared FocusManager, whichever action
 * triggered it, without reading the action scope.
 */
package com.zenlelor.profile.register

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ClearFocusOnKeyboardAction(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        focusManager.clearFocus()
    }

}
