/*
 * Checks two parts of the input rules: isError reports a field's error flag, and TextValidation
 * can be built either with a trailing lambda or with named arguments, with showError on by
 * default.
 */
package com.zenlelor.components.input

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FormFieldRulesTest {
    @Test
    fun isErrorAsksTheFieldToValidateAndReportsTheLastResult() {
        val failed = InputValue(text = "", hasError = true)
        val passed = InputValue(text = "Ada")

        assertTrue(failed.isError())
        assertFalse(passed.isError())
        // Calling isError sets forceCheck to true whether the field passes or fails.
        assertTrue(failed.forceCheck.value)
        assertTrue(passed.forceCheck.value)
    }

    @Test
    fun eachCallFormGivesTheMessageAndTheFailingCheck() {
        val trailing = TextValidation("password.r.v.notvalid") { it.length < 8 }
        val named = TextValidation(message = "name.v.notvalid", validate = { it.isEmpty() })
        // showError can be turned off, while validate still reports its check.
        val silent = TextValidation(message = "", validate = { it.length != 16 }, showError = false)

        assertTrue(trailing.validate("short"))
        assertFalse(trailing.validate("long enough"))
        assertEquals("name.v.notvalid", named.message)
        assertTrue(named.validate(""))
        assertTrue(named.showError)
        assertFalse(silent.showError)
    }
}
