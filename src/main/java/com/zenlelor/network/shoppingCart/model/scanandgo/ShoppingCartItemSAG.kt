/*
 * Describes one scan-and-go cart line as Moshi reads it from JSON or writes it back. Every
 * property is nullable and has no default, so a key that is missing or null in the payload decodes
 * to null instead of failing.
 */
package com.zenlelor.network.shoppingCart.model.scanandgo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true has Moshi's code generator build this class's adapter at compile time, so
 * it does not rely on reflection. The JSON key "class" is mapped to productClass because class is
 * a reserved word in Kotlin. Prices come through as Double, while taxPercent stays a String.
 */
@JsonClass(generateAdapter = true)
data class ShoppingCartItemSAG(
    @Json(name = "id") val id: String?,
    @Json(name = "productSourceId") val productSourceId: Int?,
    @Json(name = "productCode") val productCode: String?,
    @Json(name = "productName") val productName: String?,
    @Json(name = "barcode") val barcode: String?,
    @Json(name = "taxTypeId") val taxTypeId: Int?,
    @Json(name = "actualPrice") val actualPrice: Double?,
    @Json(name = "installmentPrice") val installmentPrice: Double?,
    @Json(name = "actualFirstPrice") val actualFirstPrice: Double?,
    @Json(name = "installmentFirstPrice") val installmentFirstPrice: Double?,
    @Json(name = "taxPercent") val taxPercent: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "assetGroupId") val assetGroupId: Int?,
    @Json(name = "class") val productClass: String?,
    @Json(name = "subDivisionId") val subDivisionId: Int?,
    @Json(name = "subDivision") val subDivision: String?,
    @Json(name = "colorName") val colorName: String?,
    @Json(name = "size") val size: String?,
    @Json(name = "sizeId") val sizeId: Int?,
    @Json(name = "productId") val productId: Int?,
    @Json(name = "season") val season: String?,
    @Json(name = "canInstallment") val canInstallment: Boolean?,
    @Json(name = "webName") val webName: String?,
    @Json(name = "netAmount") val netAmount: Double?,
)
