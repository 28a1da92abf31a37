/*
 * Holds a price filter's minimum and maximum bounds as strings.
 */
package com.zenlelor.model.productlist

data class PriceFilterUiModel(
    val minPrice: String?,
    val maxPrice: String?,
)
