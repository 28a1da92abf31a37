/*
 * Moshi model for one order in a list response, nesting its products, shipments and shipment
 * statuses as nullable lists.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

/**
 * Every field is nullable and has no default, so code reading this item must handle any value,
 * even the nested lists, being null.
 */
data class OrderListResponseItem(
    @Json(name = "id") val id: String?,
    @Json(name = "ocd") val currency: String?,
    @Json(name = "od") val orderCreateDate: String?,
    @Json(name = "oi") val orderNo: Int?,
    @Json(name = "ooil") val orderListProduct: List<OrderListProduct>?,
    @Json(name = "orderStatusId") val orderStatusId: String?,
    @Json(name = "orderTotalDisplay") val orderTotalDisplay: String?,
    @Json(name = "ota") val orderTotalPrice: Double?,
    @Json(name = "osh") val orderShipments: List<OrderShipment>?,
    @Json(name = "ossl") val orderShipmentStatus: List<OrderShipmentStatus>?,
    @Json(name = "srt") val description: String?,
    @Json(name = "srw") val progress: Int?
)
