/*
 * Holds one campaign badge as read from JSON; every field is nullable, so absent or null keys
 * still yield an object, and Moshi maps each property to the JSON key of the same name.
 */
package com.zenlelor.localStorage.favoritemanager.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampaignBadgeResponse(
    @Json(name = "calculationTypeId")
    val calculationTypeId: String?,
    @Json(name = "campaignDescription")
    val campaignDescription: String?,
    @Json(name = "campaignId")
    val campaignId: String?,
    @Json(name = "discountAmount")
    val discountAmount: Double?,
    @Json(name = "endDate")
    val endDate: String?,
    @Json(name = "startDate")
    val startDate: String?,
    @Json(name = "discountBadgeStartDate")
    val discountBadgeStartDate: String?
)
