/*
 * Maps a product picture to an image model by prefixing baseImageUrl to ppp, adding no separator.
 */
@file:JvmName("EmptyCardProductImageKt")

package com.zenlelor.checkout.shoppingCart.model

import com.zenlelor.network.shoppingCart.model.ProductPicture

fun ProductPicture.toUiModel(baseImageUrl: String): EmptyCardProductImage {
    return EmptyCardProductImage(imageName = baseImageUrl + ppp)
}
