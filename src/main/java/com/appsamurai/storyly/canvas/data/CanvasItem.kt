/*
 * One canvas entry with an optional action URL and optional product list.
 */
package com.appsamurai.storyly.canvas.data

import com.appsamurai.storyly.core.data.model.product.STRProductItem

data class CanvasItem(
    val actionUrl: String?,
    val actionProducts: List<STRProductItem>?
)
