/*
 * Holds a product's identifiers, prices, tax, image, color, size and season as one immutable value
 * parsed from JSON by Moshi.
 */
package com.zenlelor.network.quickshop.responsemodel

import com.squareup.moshi.JsonClass

/**
 * Moshi uses a generated adapter for this class. Every property is nullable with a null default,
 * so a key missing from the JSON leaves that field null instead of failing the parse, and callers
 * must null-check each value.
 */
@JsonClass(generateAdapter = true)
data class GetScanAndGoProductResponse(
    val productSourceId: Long? = null,
    val productCode: String? = null,
    val productName: String? = null,
    val barcode: String? = null,
    val taxTypeId: Int? = null,
    val actualPrice: Double? = null,
    val installmentPrice: Double? = null,
    val actualFirstPrice: Double? = null,
    val installmentFirstPrice: Double? = null,
    val taxPercent: String? = null,
    val imageUrl: String? = null,
    val assetGroupId: Long? = null,
    val classType: String? = null,
    val subDivisionId: Long? = null,
    val subDivision: String? = null,
    val source: String? = null,
    val colorName: String? = null,
    val colorId: Long? = null,
    val size: String? = null,
    val sizeId: Long? = null,
    val productId: Long? = null,
    val season: String? = null,
    val canInstallment: Boolean? = null,
    val webName: String? = null
)
