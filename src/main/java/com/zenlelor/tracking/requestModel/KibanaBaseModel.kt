/*
 * Groups nullable device, session, customer and screen fields into one record that Moshi or
 * kotlinx.serialization can turn into JSON.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Moshi generates this class's adapter at compile time rather than using reflection.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class KibanaBaseModel(
    val osType: String?,
    val osVersion: String?,
    val appVersion: String?,
    val sessionId: String?,
    val deviceId: String?,
    val culture: String?,
    val customerId: String?,
    val customerIsLogin: String?,
    val customerEmail: String?,
    val currency: String?,
    val screenName: String?,
    val eventType: String?
)
