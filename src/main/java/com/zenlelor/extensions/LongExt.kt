/*
 * Defaults null Longs to zero and converts .NET ticks to epoch milliseconds.
 */
package com.zenlelor.extensions

fun Long?.safeGet(): Long = this ?: 0L

/** The same in call form, safeGet(value), as some callers write it. */
@JvmName("safeGetOf")
fun safeGet(value: Long?): Long = value.safeGet()

fun Long.dotNetTicksToEpochMillis(): Long {
    val TICKS_AT_EPOCH: Long = 621355968000000000L
    val TICKS_PER_MILLISECOND: Long = 10000L
    return (this - TICKS_AT_EPOCH) / TICKS_PER_MILLISECOND
}
