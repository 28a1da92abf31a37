package com.appsamurai.storyly.swipecard.data

import com.appsamurai.storyly.core.data.model.STRDataPayload
import com.appsamurai.storyly.core.data.model.product.STRProductItem

/**
 * Represents the data payload of swipe cards.
 *
 * @property items The products list
 */
data class SwipeCardDataPayload(
    val items: List<STRProductItem>
) : STRDataPayload
