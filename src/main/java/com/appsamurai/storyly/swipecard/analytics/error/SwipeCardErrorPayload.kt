package com.appsamurai.storyly.swipecard.analytics.error

import com.appsamurai.storyly.core.analytics.error.STRErrorPayload

/**
 * Represents the payload for error related to swipe cards.
 *
 * @property error The type of error that has occurred.
 * @property message The message associated with the error.
 */
class SwipeCardErrorPayload(
    val error: SwipeCardError,
    override val message: String
) : STRErrorPayload(error, message)
