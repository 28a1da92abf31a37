/*
 * Card-list outcomes: card not found, or OTP, CVV or both required.
 */
package com.zenlelor.checkout.checkout.model

enum class MobilExpressListErrorType {
    CardNotFound,
    OTPRequired,
    CVVRequired,
    CVVAndOTPRequired,
    CardFoundOTPRequire,
}
