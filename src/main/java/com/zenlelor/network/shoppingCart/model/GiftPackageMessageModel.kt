/*
 * Holds a gift-package note under short JSON keys; id, customer id, header and text are all
 * optional strings that default to null.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftPackageMessageModel(

    @Json(name = "id")
    val noteId: String? = null,

    @Json(name = "ci")
    val customerId: String? = null,

    @Json(name = "nh")
    val noteHeader: String? = null,

    @Json(name = "nt")
    val noteText: String? = null
)
