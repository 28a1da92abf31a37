package com.brirorel.brirorel.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One coupon: its code, what it gives and until when. Every field defaults to null.
 */
@Serializable
data class CouponItemResponse(
    @SerialName("coupon_code")
    val couponCode: String? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("discount")
    val discount: String? = null,
    @SerialName("end_date")
    val endDate: String? = null
)
