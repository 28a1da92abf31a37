/*
 * One canvas entry with an optional action URL and optional product list.
 */
package com.fentavio.storyly.canvas.data

import com.fentavio.storyly.core.data.model.product.STRProductItem

data class CanvasItem(
    val actionUrl: String?,
    val actionProducts: List<STRProductItem>?
)
