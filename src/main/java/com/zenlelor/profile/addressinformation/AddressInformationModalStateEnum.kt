/*
 * Enumerates the dialog states: Unknown, plus a success dialog and a delete-address dialog.
 */
package com.zenlelor.profile.addressinformation

enum class AddressInformationModalStateEnum {
    Unknown,
    SuccessDialog,
    DeleteAddressDialog,
}
