package com.zenlelor.checkout.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The card number check that the payment forms show and that gates a card order. */
class CreditCardValidatorTest {

    @Test
    fun anEmptyCardNumberIsNotValidWhileAWholeCardNumberIs() {
        val validator = CreditCardValidator()

        assertFalse(validator.validateCCNumberForUi(""))
        assertTrue(validator.validateCCNumberForUi("4111 1111 1111 1111"))
    }
}
