/*
 * Holds the product fields of an add-to-cart tracking event as optional strings, serializable by
 * both Moshi and kotlinx.serialization.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class AddToCart(
    val productName: String?,
    val finalPrice: String?,
    val productId: String?,
    val position: String?,
    val listName: String?,
) : ScreenViewEvent
