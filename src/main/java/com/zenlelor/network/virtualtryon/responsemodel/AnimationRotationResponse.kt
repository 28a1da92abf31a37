/*
 * Holds the three optional strings data, status and message from a JSON object, and parses raw
 * JSON text into that model.
 */
package com.zenlelor.network.virtualtryon.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class AnimationRotationResponse(
    @Json(name = "data") val data: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "message") val message: String?
) {
    companion object {
        /**
         * Null or empty text returns null without parsing; malformed JSON or any exception while
         * parsing also gives null, so callers cannot tell these cases apart.
         */
        fun fromJson(json: String?): AnimationRotationResponse? = if (json.isNullOrEmpty()) null else try {
            Moshi.Builder().build().adapter(AnimationRotationResponse::class.java).fromJson(json)
        } catch (e: Exception) {
            null
        }
    }
}
