package com.appsamurai.storyly.swipecard.data.model

import com.appsamurai.storyly.core.data.model.STRPayload
import com.appsamurai.storyly.swipecard.ui.model.SwipeCard

/**
 * Data class representing the SwipeCard payload.
 *
 * @property card The swipe card data.
 */
data class SwipeCardPayload(
    val card: SwipeCard
) : STRPayload
