/*
 * One rule of a form field: validate returns true when the text FAILS the rule, and message is
 * what the field then shows (unless showError is off, which stops the checks without a message).
 */
package com.zenlelor.components.input

class TextValidation(
    val message: String,
    val showError: Boolean,
    val validate: (String) -> Boolean,
) {
    constructor(message: String, validate: (String) -> Boolean) : this(message, true, validate)
}
