/*
 * Holds one sticker image for display, with a nullable checked flag defaulting to false.
 */
package com.zenlelor.checkout.shoppingCart.model

data class StickerImageUiModel(
    val id: String,
    val customerId: String,
    val imageTypeId: String,
    val endOfImageUrl: String,
    val imageUrl: String,
    val imagePath: String,
    var checked: Boolean? = false,
)
