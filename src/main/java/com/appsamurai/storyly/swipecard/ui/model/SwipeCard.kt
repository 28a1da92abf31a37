/*
 * Holds the products tied to a swipe card's actions, possibly null.
 */
package com.appsamurai.storyly.swipecard.ui.model

import com.appsamurai.storyly.core.data.model.product.STRProductItem

data class SwipeCard(
    val actionProducts: List<STRProductItem>?
)
