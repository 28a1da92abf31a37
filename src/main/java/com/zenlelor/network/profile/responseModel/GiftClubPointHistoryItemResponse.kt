/*
 * Models one gift-club point history entry. Every field is optional, so an absent or null JSON key
 * becomes null, and psi is untyped, so it keeps whatever JSON shape arrives.
 */
package com.zenlelor.network.profile.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftClubPointHistoryItemResponse(
    @Json(name = "a")
    val amount: Double?,
    @Json(name = "d")
    val description: String?,
    @Json(name = "on")
    val orderNumber: String?,
    @Json(name = "ps")
    val physicalStore: String?,
    @Json(name = "td")
    val transactionDate: String?,
    @Json(name = "xd")
    val expireDate: String?,
    @Json(name = "psi")
    val physicalStoreId: Any?,
    @Json(name = "si")
    val sourceId: String?,
    @Json(name = "tti")
    val transactionTypeId: String?,
    @Json(name = "cn")
    val channelName: String?
)
