/*
 * Maps icon names given as text to swipe card icon constants.
 */
package com.appsamurai.storyly.swipecard.data.model

/**
 * Enum for swipe card icon types.
 *
 * @property value The string value of the enum.
 */
enum class SwipeCardIconType(val value: String) {
    Hand("hand"),
    Heart("heart"),
    Close("close"),
    Star("star");

    companion object {
        /**
         * The match ignores case, so "Heart" gives Heart, and a null or unmatched input yields
         * null.
         */
        fun from(input: String?) = values().firstOrNull {
            it.value.equals(input, ignoreCase = true)
        }
    }
}
