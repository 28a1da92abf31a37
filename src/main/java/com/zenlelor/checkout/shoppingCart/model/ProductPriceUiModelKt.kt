/*
 * Copies the three currency fields of a network ProductPrice unchanged into a ProductPriceUiModel;
 * @file:JvmName sets the generated JVM class name.
 */
@file:JvmName("ProductPriceUiModelKt")

package com.zenlelor.checkout.shoppingCart.model

import com.zenlelor.network.shoppingCart.model.ProductPrice

fun ProductPrice.toUiModel(): ProductPriceUiModel {
    return ProductPriceUiModel(
        currencyDisplay = currencyDisplay,
        currencySymbol = currencySymbol,
        currencyId = currencyId
    )
}
