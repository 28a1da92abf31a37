/*
 * Moshi model for one sale record: the store, the date, the totals and its list of SaleItem
 * entries. Every field is nullable.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

/**
 * Dates come in as raw strings and are not parsed here. items may be null as well as empty, so
 * callers must handle both.
 */
data class SaleCustomerLine(
    @Json(name = "saleDataHeaderId")
    val saleDataHeaderId: String?,

    @Json(name = "saleUniqueCode")
    val saleUniqueCode: String?,

    @Json(name = "saleDate")
    val saleDate: String?,

    @Json(name = "storeName")
    val storeName: String?,

    @Json(name = "storeAddress")
    val storeAddress: String?,

    @Json(name = "saleTotalAmount")
    val saleTotalAmount: Double?,

    @Json(name = "saleTotalQuantity")
    val saleTotalQuantity: Int?,

    @Json(name = "items")
    val items: List<SaleItem>?,

    @Json(name = "refundDeadline")
    val refundDeadline: String?,
)
