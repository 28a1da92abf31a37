/*
 * Builds the OrderProduct UI model from a network order-success product response, passing fields
 * through shared helpers: safeGet for required values, getPriceWithCurrency for both prices and
 * getFullImageUrl for the picture.
 */
@file:JvmName("OrderProductKt")

package com.zenlelor.checkout.checkout.model.orderSuccess

import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetOne
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.network.checkout.responseModel.success.OrderSuccessProductResponse

/**
 * Some names differ between the models, for example productVariantMatrixIndex feeds
 * productVariantMatrixId and estimatedDeliveryTime feeds estimatedDeliveryDate.
 */
fun OrderSuccessProductResponse.toOrderProduct(): OrderProduct{
    // colorText and sizeText are copied unchanged, and stockMessageIcon gets the text "https:" put
    // in front through a string template rather than a helper.
    return OrderProduct(
        id = id.safeGet(),
        colorText = colorNameResource,
        sizeText = sizeNameResource,
        imageUrl = productPictureName.getFullImageUrl(),
        name = productName.safeGet(),
        price = productPriceInclTax.getPriceWithCurrency(),
        discountedPrice = discountedPrice.getPriceWithCurrency(),
        quantity = orderItemQuantity.safeGetOne(),
        productVariantMatrixId = productVariantMatrixIndex.safeGet(),
        productVariantIndex = productVariantIndex.safeGet(),
        orderItemCrossBorderQuantity = orderItemCrossBorderQuantity.safeGet(),
        estimatedDeliveryDate = estimatedDeliveryTime.safeGet(),
        stockMessage = stockMessage.safeGet(),
        stockMessageIcon = stockMessageIcon?.let { "https:${it}" }
    )
}
