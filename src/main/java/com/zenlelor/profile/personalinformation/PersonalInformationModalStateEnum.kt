/*
 * Names the dialog states of the personal information screen, including Unknown.
 */
package com.zenlelor.profile.personalinformation

enum class PersonalInformationModalStateEnum {
    Unknown,
    SmsDialog,
    SmsEmployerDialog,
    SuccessDialog,
    ErrorDialog
}
