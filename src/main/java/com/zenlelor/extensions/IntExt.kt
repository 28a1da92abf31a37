/*
 * Null-safe helpers for Int: a missing value reads as zero, a missing count or quantity as one.
 */
package com.zenlelor.extensions

fun Int?.safeGetOne(): Int = this ?: 1

// A missing value reads as the given default (zero unless the caller names one).
fun Int?.safeGet(default: Int = 0): Int = this ?: default

// The same helpers in call form, safeGet(value) and safeGetOne(value), as some callers write them.
@JvmName("safeGetOf")
fun safeGet(value: Int?): Int = value.safeGet()

@JvmName("safeGetOneOf")
fun safeGetOne(value: Int?): Int = value.safeGetOne()
