package com.zenlelor.checkout.util.model

/**
 * Represents the full results of a card expiration month validation.
 *
 * @param isValid `true` if specified month is valid, `false` if otherwise.
 * @param isPotentiallyValid `true` if specified month is potentially valid, `false` if otherwise.
 * @param isValidForCurrentYear `true` if month is valid for the current year, `false` if otherwise.
 * @param message The error message associated with an invalid result, or `null` if [isValid] is `true`.
 */
data class ExpMonthValidationResults(
    val isValid: Boolean,
    val isPotentiallyValid: Boolean,
    val isValidForCurrentYear: Boolean,
    val message: String? = null,
)
