/*
 * The sections of the profile tab's list, in the order ProfileScreen adds them: the login and
 * register buttons for a guest, the shortcut row (orders, gift club, ratings), the optional row of
 * in-store and gift club shortcuts, the optional Deha AI entry and the vertical menu. Each only
 * draws its component and hands taps on as ProfileViewEvent values.
 */
package com.zenlelor.profile.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.profile.components.HorizontalMenuItemsRow
import com.zenlelor.profile.profile.components.HorizontalMenuRow
import com.zenlelor.profile.profile.components.LoginRegisterButtonsView
import com.zenlelor.profile.profile.components.MenuItem
import com.zenlelor.profile.profile.components.VerticalMenuItemsColumn
import com.zenlelor.profile.profile.viewModel.ProfileViewEvent
import com.zenlelor.profile.profile.viewModel.ProfileViewState

// A guest sees the login and register buttons; a logged-in user sees nothing here.
@Composable
internal fun ProfileScreenItem1(viewState: ProfileViewState, onEvent: (ProfileViewEvent) -> Unit) {
    if (!viewState.userIsLogin) {
        LoginRegisterButtonsView(
            modifier = Modifier.padding(vertical = 8.dp),
            viewState = viewState,
            onTriggerEvent = onEvent
        )
    }
}

@Composable
internal fun ProfileScreenItem2(onEvent: (ProfileViewEvent) -> Unit, viewState: ProfileViewState) {
    HorizontalMenuItemsRow(onTriggerEvent = onEvent, viewState = viewState)
}

@Composable
internal fun ProfileScreenItem3(onEvent: (ProfileViewEvent) -> Unit, viewState: ProfileViewState) {
    HorizontalMenuRow(onTriggerEvent = onEvent, viewState = viewState)
}

// The Deha AI assistant entry; the view model builds its address.
@Composable
internal fun ProfileScreenItem4(viewState: ProfileViewState, onEvent: (ProfileViewEvent) -> Unit) {
    MenuItem(
        label = localRemote("deha.ai"),
        onClick = { onEvent(ProfileViewEvent.NavigateDehaAi) }
    )
}

@Composable
internal fun ProfileScreenItem5(onEvent: (ProfileViewEvent) -> Unit, viewState: ProfileViewState) {
    VerticalMenuItemsColumn(onTriggerEvent = onEvent, viewState = viewState)
}
