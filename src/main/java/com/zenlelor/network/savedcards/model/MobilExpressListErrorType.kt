/*
 * Maps an error-type string to a constant; fromValue scans the entries in order, compares the
 * exact text including case and returns null when nothing matches.
 */
package com.zenlelor.network.savedcards.model

enum class MobilExpressListErrorType(val type: String) {
    CardFoundOTPRequired("CardFoundOTPRequired"),
    CardNotFound("CardNotFound"),
    CVVAndOTPRequired("CVVAndOTPRequired"),
    CVVRequired("CVVRequired"),
    OTPRequired("OTPRequired");

    companion object {
        fun fromValue(value: String): MobilExpressListErrorType? {
            return entries.find { it.type == value }
        }
    }
}
