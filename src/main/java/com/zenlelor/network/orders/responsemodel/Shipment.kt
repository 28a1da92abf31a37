/*
 * Holds one shipment item's status list, refund tracking and cancel flag, which Moshi reads from
 * short JSON keys.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

/**
 * When a key is absent, the lists default to empty and the other values to null.
 */
data class Shipment(
    @Json(name ="oiid")
val orderItemId : String? = null,
@Json(name = "ossl")
val orderShipmentStatus : List<OrderShipmentStatus>? = emptyList(),
@Json(name = "ssrctl")
val refundTrackingModel : List<ShipmentRefundTrackingMobileModel>? = emptyList(),
@Json(name = "isc")
val isCancel : Boolean? = null,
@Json(name = "siq")
val count : Int? = null,
@Json(name = "sisi")
val shipmentItemStatusId : String? = null,
@Json(name = "srct")
val shipmentRefundCargoTracking : ShipmentRefundCargoTracking? = null,
)
