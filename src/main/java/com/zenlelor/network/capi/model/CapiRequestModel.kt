/*
 * Models a request body as nested immutable data classes that carry annotations for both
 * kotlinx.serialization and Moshi. The top-level object holds a CapiParameters object under p and
 * a CapiAdvancedMatchingParameters object under amp, and CapiParameters holds a list of
 * CapiContent. Every property is nullable and defaults to null, so callers set only the values
 * they have.
 */
package com.zenlelor.network.capi.model

import com.squareup.moshi.Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no arguments every field is null, and by default kotlinx.serialization leaves out
 * properties that still equal their defaults unless the Json instance sets encodeDefaults.
 */
@Serializable
data class CapiRequestModel(
    val eid: String? = null,
    val et: String? = null,
    val ua: String? = null,
    val p: CapiParameters? = null,
    val amp: CapiAdvancedMatchingParameters? = null
) {
    @Serializable
    data class CapiParameters(
        @Json(name = "event_time")
        @SerialName("event_time")
        val eventTime: Int? = null,
        val platform: String? = null,
        @Json(name = "os_version")
        @SerialName("os_version")
        val osVersion: String? = null,
        val att: Int? = null,
        val ate: Int? = null,
        @Json(name = "device_model")
        @SerialName("device_model")
        val deviceModel: String? = null,
        val currency: String? = null,
        val value: Double? = null,
        @Json(name = "screen_width")
        @SerialName("screen_width")
        val screenWidth: Int? = null,
        @Json(name = "screen_height")
        @SerialName("screen_height")
        val screenHeight: Int? = null,
        @Json(name = "device_timezone")
        @SerialName("device_timezone")
        val deviceTimezone: String? = null,
        val contents: List<CapiContent>? = null,
        @Json(name = "content_type")
        @SerialName("content_type")
        val contentType: String? = null,
        @Json(name = "app_id")
        @SerialName("app_id")
        val appId: String? = null
    ) {
        /**
         * One entry of contents, and the type accepts a null id and a null quantity.
         */
        @Serializable
        data class CapiContent(
            val id: String? = null,
            val quantity: Int? = null
        )
    }

    /**
     * Every field is a nullable String, and anonId is written as anon_id while the rest keep their
     * Kotlin names.
     */
    @Serializable
    data class CapiAdvancedMatchingParameters(
        @Json(name = "anon_id")
        @SerialName("anon_id")
        val anonId: String? = null,
        val madid: String? = null,
        val ph: String? = null,
        val pp: String? = null,
        val em: String? = null,
        val ge: String? = null,
        val db: String? = null,
        val ct: String? = null,
        val zp: String? = null,
        val cn: String? = null
    )
}
