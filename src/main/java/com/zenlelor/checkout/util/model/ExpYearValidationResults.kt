package com.zenlelor.checkout.util.model

/**
 * Represents the full results of a card expiration year validation.
 *
 * @param isValid `true` if specified year is valid, `false` if otherwise.
 * @param isPotentiallyValid `true` if specified year is potentially valid, `false` if otherwise.
 * @param expiresThisYear `true` if the card expires this year, `false` if otherwise.
 * @param message The error message associated with an invalid result, or `null` if [isValid] is `true`.
 */
data class ExpYearValidationResults(
    val isValid: Boolean,
    val isPotentiallyValid: Boolean,
    val expiresThisYear: Boolean,
    val message: String? = null,
)
