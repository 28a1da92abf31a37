/*
 * Lists the states an address form modal can be in.
 */
package com.zenlelor.profile.addressform

enum class AddressFormModalStateEnum {
    Unknown, SmsDialog, SuccessDialog
}
