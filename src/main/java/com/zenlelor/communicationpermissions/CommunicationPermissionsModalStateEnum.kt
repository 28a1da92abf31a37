/*
 * Marks whether the communication permissions screen shows its success dialog.
 */
package com.zenlelor.communicationpermissions

enum class CommunicationPermissionsModalStateEnum {
    Unknown,
    SuccessDialog
}
