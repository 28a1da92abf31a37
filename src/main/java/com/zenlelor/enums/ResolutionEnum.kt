/*
 * Names screen density buckets and parses a density name into one, falling back to Xxxhdpi.
 */
package com.zenlelor.enums

enum class ResolutionEnum {
    Xxxhdpi,
    Xxhdpi,
    Xhdpi,
    Hdpi,
    Mdpi,
    Unknown;

    companion object {
        /**
         * Matching is exact and case-sensitive against constant names, so "xhdpi" or null yields
         * Xxxhdpi, never Unknown.
         */
        fun from(value: String?): ResolutionEnum {
            return entries.find { it.name == value } ?: Xxxhdpi
        }
    }
}
