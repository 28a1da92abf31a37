/*
 * Draws the contact form's full-width black send button. A tap always clears focus, and it asks
 * the view model to send the message unless a send is already in progress.
 */
package com.zenlelor.profile.contactus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewEvent
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewState
import com.zenlelor.theme.LocalColorsPalette

class ContactUsSendButtonItem(
    private val viewState: ContactUsViewState,
    private val focusManager: FocusManager,
    private val onTriggerEvent: (ContactUsViewEvent) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // isLoading drives both the button's loading display and the guard in onClick. Taps made
        // while loading only hide the keyboard and never queue a second SendContactMessage.
        OutlinedIconTextButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = localRemote("send"),
            textStyle = DefactoTypography.current.w400.copy(color = Color.White, fontSize = 14.sp),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = LocalColorsPalette.current.blackDefault,
                contentColor = Color.White
            ),
            onClick = {
                focusManager.clearFocus()
                if (!viewState.isLoading) {
                    // The guard reads the viewState this item was built with, so it sees a send as
                    // in progress only after the item is rebuilt from updated state.
                    onTriggerEvent(ContactUsViewEvent.SendContactMessage)
                }
            },
            isLoading = viewState.isLoading
        )
    }
}
