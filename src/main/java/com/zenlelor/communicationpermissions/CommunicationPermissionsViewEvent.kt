/*
 * Lists the user actions the communication permissions screen sends to its view model: back and
 * save taps, opening notification settings, and one toggle event per channel carrying the new
 * checked value.
 */
package com.zenlelor.communicationpermissions

import com.zenlelor.base.IViewEvent

sealed interface CommunicationPermissionsViewEvent : IViewEvent {

    data object OnBackClicked : CommunicationPermissionsViewEvent

    data object OnSaveClicked : CommunicationPermissionsViewEvent

    data object OnOpenNotificationSettings : CommunicationPermissionsViewEvent

    data class OnEmailPermissionChanged(val isEmailPermissionAccepted: Boolean) :
        CommunicationPermissionsViewEvent

    data class OnSmsPermissionChanged(val isSmsPermissionAccepted: Boolean) :
        CommunicationPermissionsViewEvent

    data class OnCallPermissionChanged(val isCallPermissionAccepted: Boolean) :
        CommunicationPermissionsViewEvent
}
