/*
 * Checks two String extensions: getDoubleFromPrice reads comma-decimal and dot-decimal prices to
 * the same amount, and getBinCode returns short input unchanged.
 */
package com.zenlelor.extensions

import org.junit.Assert.assertEquals
import org.junit.Test

class StringExtTest {
    @Test
    fun aPriceWithThousandsAndDecimalSeparatorsReadsAsItsAmount() {
        assertEquals(1299.99, "1.299,99 TL".getDoubleFromPrice(), 0.0)
        assertEquals(1299.99, "1,299.99".getDoubleFromPrice(), 0.0)
    }

    @Test
    fun aCardNumberShorterThanEightDigitsGivesTheDigitsTypedAsItsBinCode() {
        assertEquals("41111", "41111".getBinCode())
    }
}
