/*
 * Holds one ordered item's refund data, which Moshi reads from JSON that uses abbreviated key
 * names.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

data class RefundableProduct(
    @Json(name = "cn") val colorName: String,
    @Json(name = "oiid") val orderItemId: String,
    @Json(name = "pdit") val discountedPrice: Double,
    @Json(name = "pit") val totalPrice: Double?,
    @Json(name = "pn") val productName: String,
    @Json(name = "pp") val productPicture: String,
    val productVariantMatrixId: String,
    @Json(name = "q") val quantity : Int,
    @Json(name = "rq") val refundableQuantity: Int,
    @Json(name = "sn") val sizeName: String,
    @Json(name = "iir") val itemIsRefundable : Boolean
)
