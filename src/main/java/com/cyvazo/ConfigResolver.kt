package com.cyvazo

/** Turns a raw config value into a resolved one: blank values count as unset. */
internal object ConfigResolver {

    class Resolved(private val value: String?) {
        fun getValue(): String? = value
    }

    fun resolve(raw: String?): Resolved = Resolved(raw?.takeIf { it.isNotBlank() })
}
