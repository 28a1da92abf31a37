/*
 * Null-safe helpers for Int: a missing count or quantity reads as one.
 */
package com.zenlelor.extensions

fun Int?.safeGetOne(): Int = this ?: 1
