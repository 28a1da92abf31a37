/*
 * Maps a sorting response to ProductSorting, leaving checked at its false default.
 */
package com.zenlelor.model.productlist

import com.zenlelor.network.commonproduct.responseModel.ProductSortingResponse

fun ProductSortingResponse.toUiModel(

): ProductSorting = ProductSorting(
    this.name,
    this.value
)
