/*
 * Holds the communication permissions screen's state: four channel consent flags that start false,
 * a response message that starts empty, and a modal state that starts Unknown.
 */
package com.zenlelor.communicationpermissions

import com.zenlelor.base.IViewState

data class CommunicationPermissionsViewState(
    val isSmsPermissionAccepted: Boolean = false,
    val isEmailPermissionAccepted: Boolean = false,
    val isPushNotificationPermissionAccepted: Boolean = false,
    val isCallPermissionAccepted: Boolean = false,
    val responseMessage: String = "",
    val modalState: CommunicationPermissionsModalStateEnum = CommunicationPermissionsModalStateEnum.Unknown,
) : IViewState
