/*
 * Moshi decodes one stamp image entry, mapping short JSON keys onto readable properties, including
 * a nested list of StampImagePosition values.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

/**
 * Every property is nullable, so absent keys decode as null.
 */
data class StampImageV2Cb(
    @Json(name = "sii") val stampImageId: String?,
    @Json(name = "sbi") val stampBadgeId: String?,
    @Json(name = "sp") val stampImagePath: String?,
    @Json(name = "li") val layerIndex: Int?,
    @Json(name = "sips") val stampImagePositions: List<StampImagePosition>?,
    @Json(name = "do") val displayOrder: Int?,
    @Json(name = "icb") val isCouponBadge: Boolean?,
    @Json(name = "cbt") val couponBadgeText: String?,
    @Json(name = "abid") val abTestId: String?
)
