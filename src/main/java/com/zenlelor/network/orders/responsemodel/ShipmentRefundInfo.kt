/*
 * Moshi response model for one shipment's refund data.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

data class ShipmentRefundInfo(
    @Json(name = "ocd")
    val currency: String,
    @Json(name = "od")
    val orderDate: String,
    @Json(name = "oi")
    val orderNo: Int,
    @Json(name = "oid")
    val orderId: String,
    val orderCurrencyId: Int,
    val shipmentRefundIsExpire: Boolean,
    val shipmentStatusId: String,
    @Json(name = "si")
    val refundableProducts: List<RefundableProduct>,
    @Json(name = "sid")
    val shipmentId: String,
    @Json(name = "optid")
    val orderPaymentTypeId: String
)
