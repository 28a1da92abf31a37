/*
 * Holds the basket returned after adding a scanned product; every field is nullable, so keys
 * missing from the JSON stay null.
 */
package com.zenlelor.network.quickshop.responsemodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddToCartScanAndGoProductResponse(
    val basketId: String?,
    val basketDateTime: String?,
    val customerId: String?,
    val currencyId: Int?,
    val languageld: Int?,
    val regionId: Int?,
    val orderSaleTotal: Double?
)
