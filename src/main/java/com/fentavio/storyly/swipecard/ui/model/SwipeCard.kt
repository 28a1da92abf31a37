/*
 * Holds the products tied to a swipe card's actions, possibly null.
 */
package com.fentavio.storyly.swipecard.ui.model

import com.fentavio.storyly.core.data.model.product.STRProductItem

data class SwipeCard(
    val actionProducts: List<STRProductItem>?
)
