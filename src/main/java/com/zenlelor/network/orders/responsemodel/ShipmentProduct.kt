/*
 * Holds one product line of a shipment decoded from an order response by Moshi, with each @Json
 * annotation binding a wire key, often a short code such as "oic", to a readable Kotlin property.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so a key absent from the JSON decodes to null
 * rather than failing, and callers must null-check each field; prices arrive both as Double values
 * and as separate preformatted String display fields.
 */
data class ShipmentProduct(
    @Json(name = "earnedGiftClubPointAmount")
    val earnedGiftClubPointAmount: Double? = null,
    @Json(name = "earnedGiftClubPointPrice")
    val earnedGiftClubPointPrice: Double? = null,
    @Json(name = "odoiid")
    val shipmentProductId: String? = null,
    @Json(name = "oic")
    val color: String? = null,
    @Json(name = "oipn")
    val imageUrl: String? = null,
    @Json(name = "oiq")
    val count: Int? = null,
    @Json(name = "ois")
    val size: String? = null,
    @Json(name = "orderStatusId")
    val orderStatusId: String? = null,
    @Json(name = "pn")
    val title: String? = null,
    @Json(name = "productId")
    val productId: String? = null,
    @Json(name = "productPriceDiscountedInclTaxDisplay")
    val productPriceDiscountedInclTaxDisplay: String? = null,
    @Json(name = "productPriceInclTaxDisplay")
    val productPriceInclTaxDisplay: String? = null,
    @Json(name = "ppdit")
    val productDiscountPrice: Double? = null,
    @Json(name = "oip")
    val productPrice : Double? = null,
    @Json(name = "productVariantIndex")
    val productVariantIndex: Int? = null,
)
