/*
 * Names which forgot-password modal is shown: Unknown or SmsDialog.
 */
package com.zenlelor.profile.forgotpassword

enum class ForgotPasswordModalStateEnum {
    Unknown,
    SmsDialog
}
