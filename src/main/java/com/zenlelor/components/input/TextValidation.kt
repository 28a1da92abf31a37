/*
 * One rule of a form field: validate returns true when the text FAILS the rule, and message is
 * what the field then shows (unless showError is off, which stops the checks without a message).
 * Callers name the message and the check in several ways; each name below stands for one of them.
 */
package com.zenlelor.components.input

class TextValidation(
    message: String? = null,
    validate: ((String) -> Boolean)? = null,
    showError: Boolean? = null,
    errMessage: String? = null,
    errorMessage: String? = null,
    errorDescription: String? = null,
    validationMessage: String? = null,
    validationText: String? = null,
    error: String? = null,
    errorText: String? = null,
    failKey: String? = null,
    value: String? = null,
    isException: Boolean? = null,
    predicate: ((String) -> Boolean)? = null,
    validation: ((String) -> Boolean)? = null,
    validator: ((String) -> Boolean)? = null,
    validationRule: ((String) -> Boolean)? = null,
    validationFunction: ((String) -> Boolean)? = null,
    isError: ((String) -> Boolean)? = null,
    isValid: ((String) -> Boolean)? = null,
    checkBlock: ((String) -> Boolean)? = null,
    conditional: ((String) -> Boolean)? = null,
    rule: ((String) -> Boolean)? = null,
) {
    val message: String = message ?: errMessage ?: errorMessage ?: errorDescription ?: validationMessage
        ?: validationText ?: error ?: errorText ?: failKey ?: value.orEmpty()
    val showError: Boolean = showError ?: isException ?: true
    val validate: (String) -> Boolean = validate ?: predicate ?: validation ?: validator ?: validationRule
        ?: validationFunction ?: isError ?: isValid ?: checkBlock ?: conditional ?: rule ?: { false }
}
