/*
 * Holds a mutable list of prefixes; addPrefix appends to it and keeps duplicates.
 */
package com.zenlelor.checkout.util.model

data class Pattern(val prefixes: MutableList<String>) {
    fun addPrefix(prefix: String) {
        prefixes.add(prefix)
    }
}
