/*
 * Carries an order's creation time, total, winning amount with its display string and an update
 * time, mapped to short JSON keys; every property defaults to null.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareWinPointMobileModel(
    @Json(name = "ocdt") val orderCreatedDateTime: String? = null,
    @Json(name = "ot") val orderTotal: Double? = null,
    @Json(name = "wa") val winningAmount: Double? = null,
    @Json(name = "udt") val updatedDate: String? = null,
    @Json(name = "wacd") val winningAmountCurrencyDisplay: String? = null
)
