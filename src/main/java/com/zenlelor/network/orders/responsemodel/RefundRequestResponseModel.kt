/*
 * Bundles available refund methods, product refund reasons and shipment refund info, and none of
 * them may be null.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

data class RefundRequestResponseModel(
    @Json(name = "arm") val refundMethods: List<RefundMethod>,
    @Json(name = "rt") val productRefundReasons: List<RefundReason>,
    @Json(name = "sri") val shipmentRefundInfo: ShipmentRefundInfo
)
