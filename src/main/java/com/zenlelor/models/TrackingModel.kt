/*
 * Holds tracking API settings (user name, password, application id, token and URL) as nullable
 * strings that default to null, serialised through Moshi.
 */
package com.zenlelor.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackingModel(
    @Json(name = "trackingUserName") val trackingUserName: String? = null,
    @Json(name = "trackingPassword") val trackingPassword: String? = null,
    @Json(name = "trackingAuthApplicationId") val trackingAuthApplicationId: String? = null,
    @Json(name = "trackingAuthToken") val trackingAuthToken: String? = null,
    @Json(name = "trackingApiUrl") val trackingApiUrl: String? = null,
)
