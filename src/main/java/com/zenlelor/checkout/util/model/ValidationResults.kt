/*
 * Carries a validity verdict, a potentially-valid flag defaulting to false, and an optional
 * message.
 */
package com.zenlelor.checkout.util.model

data class ValidationResults(
    val isValid: Boolean,
    val isPotentiallyValid: Boolean = false,
    val message: String? = null,
)
