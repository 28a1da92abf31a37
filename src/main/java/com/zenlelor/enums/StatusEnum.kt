/*
 * Maps integer status codes to named result states, ranging from success and errors to token,
 * captcha and OTP requirements.
 */
package com.zenlelor.enums

enum class StatusEnum(val value: Int) {
    UnSuccessful(0),
    Successful(1),
    Error(2),
    HttpsRequired(3),
    HttpRequired(4),
    InvalidToken(5),
    ExpiredToken(6),
    ValidationError(7),
    NoData(8),
    AccessError(9),
    InvalidCaptcha(10),
    InvalidPasswordAttempts(11),
    NeedOtpSms(12),
    GiftCardNotValid(13),

    NeedApprovement(98),
    None(0);

    companion object {
        /**
         * The scan runs in declaration order, so 0 returns UnSuccessful rather than None, which
         * also holds 0. Null or unmatched codes such as 99 give None.
         */
        fun fromValue(value: Int?): StatusEnum = entries.firstOrNull {
            value != null && it.value == value
        } ?: None
    }
}
