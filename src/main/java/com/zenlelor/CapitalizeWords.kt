/*
 * Uppercases each word's first letter and joins the words with single spaces; null or blank input
 * gives an empty string.
 */
package com.zenlelor

fun String?.capitalizeWords(): String {
    val input = this?.trim().orEmpty()
    if (input.isBlank()) return ""

    return input.split(Regex("\\s+")).joinToString(" ") { word ->
        word.replaceFirstChar { ch ->
            ch.uppercaseChar()
        }
    }
}
