package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model for the result of using a code or coupon.
 *
 * @param result Whether the code or coupon was applied.
 */
@JsonClass(generateAdapter = true)
data class UseCodeOrCouponModel(
    @Json(name = "r") val result: Boolean? = null,
)
