/*
 * Carries one member campaign entry: four short keys map to code, name, short and long
 * description, and "expireDateTimeAsDate" keeps its own name and defaults to null.
 */
package com.zenlelor.network.profile.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftClubQueryMemberCampaignsListResponse(
    @Json(name = "cc") val campaignCode: String?,
    @Json(name = "cn") val campaignName: String?,
    @Json(name = "csd") val campaignShortDescription: String?,
    @Json(name = "cld") val campaignLongDescription: String?,
    @Json(name = "expireDateTimeAsDate") val expireDateTimeAsDate: String? = null
)
