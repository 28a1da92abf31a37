/*
 * Holds the details of one in-store sale as Moshi reads it from JSON, with each property bound by
 * @Json to a key of the same name. Every property is nullable, so a missing key or a JSON null
 * leaves that property null instead of failing the parse. Callers must check each one before use.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

/**
 * Money values are Doubles and dates are kept as raw strings, so any arithmetic, rounding or date
 * parsing happens outside this class.
 */
data class OfflineOrderDetailData(
    @Json(name = "saleNumber") val saleNumber: String?,
    @Json(name = "movementUniqueKey") val movementUniqueKey: String?,
    @Json(name = "saleDateTime") val saleDateTime: String?,
    @Json(name = "storeName") val storeName: String?,
    @Json(name = "storeAddress") val storeAddress: String?,
    @Json(name = "saleGrossAmount") val saleGrossAmount: Double?,
    @Json(name = "saleTotalAmount") val saleTotalAmount: Double?,
    @Json(name = "saleCampaignList") val saleCampaignList: List<SaleCampaign>?,
    @Json(name = "usedGiftClubPointAmount") val usedGiftClubPointAmount: Double?,
    @Json(name = "orderTotalQuantity") val orderTotalQuantity: Int?,
    @Json(name = "invoiceUrl") val invoiceUrl: String?,
    @Json(name = "saleProductItemList") val saleProductItemList: List<SaleProductItem>?,
    @Json(name = "qrImage") val qrImage: String?,
    @Json(name = "barcodeImage") val barcodeImage: String?,
    @Json(name = "refundDeadline") val refundDeadline: String?,
    @Json(name = "saleTotalDiscount") val saleTotalDiscount: Double?,
)
