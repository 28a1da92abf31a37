/*
 * Maps an error-type string to a constant; fromValue compares the exact case-sensitive text and
 * returns null for any value that matches no entry.
 */
package com.zenlelor.network.savedcards.model

enum class MobilExpressListErrorTypeEnum(val type: String) {
    CardFoundOTPRequired("CardFoundOTPRequired"),
    CardNotFound("CardNotFound"),
    CVVAndOTPRequired("CVVAndOTPRequired"),
    CVVRequired("CVVRequired"),
    OTPRequired("OTPRequired");

    companion object {
        fun fromValue(value: String): MobilExpressListErrorTypeEnum? {
            return entries.find { it.type == value }
        }
    }
}
