/*
 * Holds one refund shipment's tracking data as Moshi maps it from short JSON keys through the
 * @Json names. Every field is a nullable String with a null default, so dates, ids and statuses
 * are kept as raw text, unparsed.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

data class ShipmentRefundTrackingMobileModel(
    @Json(name = "srtsi") val shipmentRefundStatusId: String? = null,
    @Json(name = "srtrs") val returnStatus: String? = null,
    @Json(name = "srtcdt") val refundRequestCreatedDate: String? = null,
    @Json(name = "srtcsd") val cargoShippingDate: String? = null,
    @Json(name = "srtdd") val deliveredDate: String? = null,
    @Json(name = "srtds") val deliveredStatus: String? = null,
    @Json(name = "srtn") val shipmentRefundTrackingNumber: String? = null,
    @Json(name = "srpbd") val payBackDate: String? = null,
    @Json(name = "srcn") val shipmentRefundCargoName: String? = null,
    @Json(name = "srdd") val deliveryDate: String? = null,
    @Json(name = "srci") val shipmentRefundCargoId: String? = null,
    @Json(name = "qrCodeBase64") val qrCodeBase64: String? = null
)
