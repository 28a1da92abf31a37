/*
 * Caps how many characters an EditText accepts, replacing any input filters it already has.
 */
package com.zenlelor.android.utils.extention

import android.text.InputFilter
import android.widget.EditText

fun EditText.setMaxLength(maxLength: Int) {
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
}
