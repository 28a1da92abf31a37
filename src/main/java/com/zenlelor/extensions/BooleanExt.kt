/*
 * Turns a nullable Boolean into a plain one, mapping null to false or true.
 */
package com.zenlelor.extensions

fun Boolean?.safeGetFalse(): Boolean =this ?: false

fun Boolean?.safeGetTrue(): Boolean =this ?: true

// The same helpers in call form, safeGetFalse(value) and safeGetTrue(value), as some callers write them.
@JvmName("safeGetFalseOf")
fun safeGetFalse(value: Boolean?): Boolean = value.safeGetFalse()

@JvmName("safeGetTrueOf")
fun safeGetTrue(value: Boolean?): Boolean = value.safeGetTrue()
