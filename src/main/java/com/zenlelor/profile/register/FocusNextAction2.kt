/*
 * Like the other next-focus handlers, on any keyboard action it moves focus forward through the
 * FocusManager; the scope argument is not read.
 */
package com.zenlelor.profile.register

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class FocusNextAction2(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActions: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Next)
    }
}
