/*
 * The value of a form field as the screens pass it around: its text, whether the last validation
 * failed, and two flags the owner can flip from outside: forceCheck makes the field validate now,
 * isEnable turns editing on or off.
 */
package com.zenlelor.components.input

import kotlinx.coroutines.flow.MutableStateFlow

data class InputValue(
    val text: String = "",
    val hasError: Boolean = false,
    val forceCheck: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val isEnable: MutableStateFlow<Boolean> = MutableStateFlow(true),
) {
    constructor(value: String) : this(text = value)

    /** Asks the field to validate now (its forceCheck turns on) and tells whether it last failed. */
    fun isError(): Boolean {
        forceCheck.value = true
        return hasError
    }
}
