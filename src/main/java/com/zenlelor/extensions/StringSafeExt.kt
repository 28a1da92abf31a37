/*
 * Null-safe String helpers: an empty fallback, a number read that accepts a decimal comma, and a
 * name mask that keeps only the first letter of each word.
 */
package com.zenlelor.extensions

fun String?.safeGetOrEmpty(): String = this ?: ""

/**
 * "12,50" and "12.50" both give 12.5; text that is no number gives null.
 */
fun String?.toSafeDouble(): Double? = this?.trim()?.replace(",", ".")?.toDoubleOrNull()

/**
 * "Ada Lovelace" gives "A** L*******"; blanks between words are kept as single spaces.
 */
fun getMaskName(name: String): String =
    name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.joinToString(" ") { word ->
        word.first() + "*".repeat(word.length - 1)
    }
