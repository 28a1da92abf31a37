/*
 * Holds OTP details and SMS modal state, which starts closed with zero time left.
 */
package com.zenlelor.checkout.checkout.model

data class HepsiOtp(
    val isOtpRequired: Boolean?,
    val otpIdReference: String?,
    val otpReferenceCode: String?,
    val remainingExpirationSeconds: Int?,
    val maskedGsmNumber: String?,
    val showSmsState: ModalStateEnum = ModalStateEnum.CLOSE,
    val smsStateTimeLeft: Int = 0
)
