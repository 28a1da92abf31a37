/*
 * Closed set of actions the profile screen hands to its view model as IViewEvent values. Data
 * objects carry no payload, while Navigate, NavigateMenu and OnCameraPermissionResult carry a
 * destination, menu model or grant flag.
 */
package com.zenlelor.profile.profile.viewModel

import com.zenlelor.base.IViewEvent
import com.zenlelor.model.MenuUIModel
import com.zenlelor.navigation.NavSources

sealed interface ProfileViewEvent : IViewEvent {
    data class Navigate(val navSources: NavSources) : ProfileViewEvent

    data object OpenPlayStore : ProfileViewEvent

    data object OpenWhatsApp : ProfileViewEvent

    data object OpenDialer : ProfileViewEvent

    /**
     * Showing and checking camera permission are separate events, and the outcome comes back
     * through OnCameraPermissionResult.
     */
    data object ShowCameraPermission : ProfileViewEvent

    data object CheckCameraPermission : ProfileViewEvent
    data class NavigateMenu(val model: MenuUIModel) : ProfileViewEvent

    data object CheckOrderList : ProfileViewEvent

    data object OnFastLoginButtonClicked : ProfileViewEvent

    data object OnGameBannerClicked : ProfileViewEvent
    data object BiometricAuthentication : ProfileViewEvent
    data object ShowFingerPrintSuccessDialog : ProfileViewEvent
    data class OnCameraPermissionResult(val isGranted: Boolean) : ProfileViewEvent
    /**
     * Sent when the quick shopping from store tile is tapped.
     */
    data object LoginCheckForScanAndGo : ProfileViewEvent
    data object NavigateDehaAi: ProfileViewEvent
}
