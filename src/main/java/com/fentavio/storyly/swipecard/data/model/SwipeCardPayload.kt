package com.fentavio.storyly.swipecard.data.model

import com.fentavio.storyly.core.data.model.STRPayload
import com.fentavio.storyly.swipecard.ui.model.SwipeCard

/**
 * Data class representing the SwipeCard payload.
 *
 * @property card The swipe card data.
 */
data class SwipeCardPayload(
    val card: SwipeCard
) : STRPayload
