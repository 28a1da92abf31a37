/*
 * Null-safe helpers for Int: a missing value reads as zero, a missing count or quantity as one.
 */
package com.zenlelor.extensions

fun Int?.safeGetOne(): Int = this ?: 1

fun Int?.safeGet(): Int = this ?: 0
