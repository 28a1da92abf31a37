/*
 * Turns a security check type string into an enum constant, with None as the catch-all.
 */
package com.zenlelor.checkout.checkout.model

enum class SecurityCheckTypeEnum(val type: String) {
    Success("Success"),
    CVVAndOTPRequired("CVVAndOTPRequired"),
    OTPRequired("OTPRequired"),
    ThreeDSRedirectFormCreated("ThreeDSRedirectFormCreated"),
    CVVRequired("CVVRequired"),
    InvalidOTP("InvalidOTP"),
    None("");

    companion object {
        fun fromValue(value: String): SecurityCheckTypeEnum {
            // The match is exact and case-sensitive, so "otprequired" gives None.
            return entries.firstOrNull { it.type == value } ?: None
        }
    }
}
