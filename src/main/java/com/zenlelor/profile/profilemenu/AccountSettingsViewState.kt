/*
 * Immutable account-settings screen state. Every field starts empty or false and changes only via
 * copy in the view model.
 */
package com.zenlelor.profile.profilemenu

import com.zenlelor.base.IViewState

data class AccountSettingsViewState(
    val name: String = "",
    val isShowLogoutDialog: Boolean = false,
    val isEnvShowFirebaseTokenUsers: Boolean = false,
    val isLogoutSuccess: Boolean = false,
    val isLoading: Boolean = false
): IViewState
