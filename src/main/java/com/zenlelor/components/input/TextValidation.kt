/*
 * One rule of a form field: validate returns true when the text FAILS the rule, and message is
 * what the field then shows (unless showError is off, which stops the checks without a message).
 */
package com.zenlelor.components.input

class TextValidation(
    message: String?,
    val validate: (String) -> Boolean,
    val showError: Boolean = true,
) {
    val message: String = message.orEmpty()
}
