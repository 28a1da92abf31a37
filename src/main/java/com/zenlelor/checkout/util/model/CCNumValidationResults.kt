/*
 * Holds the outcome of checking a card number: its type, validity flags and an optional message.
 */
package com.zenlelor.checkout.util.model

data class CCNumValidationResults(
	val cardType: CreditCardTypeEnum,
	val isValid: Boolean,
	val isPotentiallyValid: Boolean,
	val message: String? = null
)
