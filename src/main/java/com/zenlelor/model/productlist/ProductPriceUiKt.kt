/*
 * Copies a network ProductPrice's three currency fields into ProductPriceUi unchanged, nulls
 * included.
 */
package com.zenlelor.model.productlist

import com.zenlelor.network.commonproduct.responseModel.ProductPrice

fun ProductPrice.toUiModel(): ProductPriceUi = ProductPriceUi(
    currencyDisplay = currencyDisplay,
    currencySymbol = currencySymbol,
    currencyId = currencyId
)
