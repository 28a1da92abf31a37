/*
 * Data model for browser-navigator details; kotlinx.serialization uses the PascalCase names below,
 * while the Moshi adapter uses the camelCase property names.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so any key may be absent or null in the JSON.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class TrackingNavigator(
    @SerialName("AppVersion")
    val appVersion: String?,
    @SerialName("AppCodeName")
    val appCodeName: String?,
    @SerialName("CookieEnabled")
    val cookieEnabled: Boolean?,
    @SerialName("UserAgent")
    val userAgent: String?,
    @SerialName("Vendor")
    val vendor: String?
)
