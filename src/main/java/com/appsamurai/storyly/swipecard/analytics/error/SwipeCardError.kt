/*
 * Defines the swipe card error kinds as an enum with no constants, whose error type is each
 * constant's name.
 */
package com.appsamurai.storyly.swipecard.analytics.error

import com.appsamurai.storyly.core.analytics.error.STRError

/**
 * Represents an error related to swipe cards.
 *
 */
enum class SwipeCardError : STRError {
    ;

    /**
     * The error type, which is the constant's name.
     */
    override val type = name
}
