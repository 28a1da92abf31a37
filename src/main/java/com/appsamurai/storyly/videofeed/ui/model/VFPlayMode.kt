/*
 * Playback modes keyed by short string codes, with a lookup from a code back to its mode.
 */
package com.appsamurai.storyly.videofeed.ui.model

enum class VFPlayMode(val value: String) {
    Default("default"),

    FeedGroup("sg"),

    Feed("s");

    companion object {
        // Falls back to Default when no mode has the given value
        fun getFromValue(s: String): VFPlayMode {
            // The match is exact and case-sensitive, so "S" yields Default.
            return values().firstOrNull { it.value == s } ?: Default
        }
    }
}
