package com.fentavio.storyly.swipecard.data

import com.fentavio.storyly.core.data.model.STRDataPayload
import com.fentavio.storyly.core.data.model.product.STRProductItem

/**
 * Represents the data payload of swipe cards.
 *
 * @property items The products list
 */
data class SwipeCardDataPayload(
    val items: List<STRProductItem>
) : STRDataPayload
