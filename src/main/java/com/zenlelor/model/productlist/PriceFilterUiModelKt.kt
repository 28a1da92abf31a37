/*
 * Copies the response's minimum and maximum price strings into the UI filter model.
 */
package com.zenlelor.model.productlist

import com.zenlelor.network.commonproduct.responseModel.PriceFilterModel

fun PriceFilterModel.toUiModel(): PriceFilterUiModel {
    return PriceFilterUiModel(minPrice = minPrice, maxPrice = maxPrice)
}
