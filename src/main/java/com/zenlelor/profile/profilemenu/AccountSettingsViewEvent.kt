/*
 * Closed set of account-settings screen events; the view model handles logout, dialog and
 * analytics events itself and passes the rest back out through setEvent.
 */
package com.zenlelor.profile.profilemenu

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface AccountSettingsViewEvent : IViewEvent {
    data class OnNavigate(val route: NavSources): AccountSettingsViewEvent
    data object DismissSnackBar: AccountSettingsViewEvent
    data class ShowSnackBar(val message: String): AccountSettingsViewEvent
    data object OnDismissDialog: AccountSettingsViewEvent
    data object OnShowLogoutDialog: AccountSettingsViewEvent
    data object Logout: AccountSettingsViewEvent
    data object OnNavigateBack: AccountSettingsViewEvent
    /**
     * Emitted by the view model after a successful logout, not sent by the screen.
     */
    data object ResetNavigation: AccountSettingsViewEvent
    data class SendScreenEvent(val screenName: String, val screenClass: String): AccountSettingsViewEvent
}
