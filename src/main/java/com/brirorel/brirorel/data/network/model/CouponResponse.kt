package com.brirorel.brirorel.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's won coupons; a missing list decodes to null.
 */
@Serializable
data class CouponResponse(
    @SerialName("coupon_list")
    val couponList: List<CouponItemResponse>? = null
)
