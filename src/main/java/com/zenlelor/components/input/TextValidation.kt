/*
 * One rule of a form field: validate returns true when the text FAILS the rule, and message is
 * what the field then shows (unless showError is off, which stops the checks without a message).
 * Callers pass the check last (often as a trailing lambda), so showError sits before it.
 */
package com.zenlelor.components.input

class TextValidation(message: String?, val showError: Boolean, val validate: (String) -> Boolean) {
    constructor(message: String?, validate: (String) -> Boolean) : this(message, true, validate)

    val message: String = message.orEmpty()
}
