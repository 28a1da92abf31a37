/*
 * Turns a nullable Boolean into a plain one, mapping null to false or true.
 */
package com.zenlelor.extensions

fun Boolean?.safeGetFalse(): Boolean =this ?: false

fun Boolean?.safeGetTrue(): Boolean =this ?: true
