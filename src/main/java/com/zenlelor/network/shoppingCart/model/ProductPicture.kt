/*
 * Plain immutable holder for one product picture.
 */
package com.zenlelor.network.shoppingCart.model

/**
 * All three fields are nullable, so readers must handle missing values.
 */
data class ProductPicture(
    val productPictureIsDefault: Boolean?,
    val productPictureOrder: Int?,
    val ppp: String?
)
