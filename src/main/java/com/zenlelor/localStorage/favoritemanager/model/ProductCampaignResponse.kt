/*
 * Carries one campaign's discount data for a product variant, as decoded by a Moshi-generated
 * adapter from JSON.
 */
package com.zenlelor.localStorage.favoritemanager.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields are nullable, so a missing key decodes to null, and dates are kept as unparsed
 * strings, so any date parsing is left to callers.
 */
@JsonClass(generateAdapter = true)
data class ProductCampaignResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "productId") val productId: String?,
    @Json(name = "productIndex") val productIndex: Int?,
    @Json(name = "productVariantIndex") val productVariantIndex: Int?,
    @Json(name = "productVariantDiscountedPriceInclTax") val productVariantDiscountedPriceInclTax: Double?,
    @Json(name = "campaignId") val campaignId: String?,
    @Json(name = "campaignDescription") val campaignDescription: String?,
    @Json(name = "calculationTypeId") val calculationTypeId: String?,
    @Json(name = "discountAmount") val discountAmount: Double?,
    @Json(name = "startDate") val startDate: String?,
    @Json(name = "endDate") val endDate: String?,
    @Json(name = "discountBadgeStartDate") val discountBadgeStartDate: String?
)
