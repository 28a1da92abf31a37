/*
 * Holds the parsed reply to a body image upload, mapping the short wire keys onto nullable
 * properties, and parses a raw string into it.
 */
package com.zenlelor.network.virtualtryon.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class UploadBodyImageResponse(
    @Json(name = "d")
    val imageUrl: String?,
    @Json(name = "dataCount")
    val dataCount: Int?,
    @Json(name = "fmsg")
    val fmsg: String?,
    @Json(name = "exc")
    val exc: String?,
    @Json(name = "st")
    val st: Int?,
    @Json(name = "ve")
    val ve: List<Any>?
) {
    companion object {
        fun fromJson(json: String?): UploadBodyImageResponse? {
            // Empty input and any parsing failure both give null, never an exception.
            return if (json.isNullOrEmpty()) null
            else try {
                Moshi.Builder().build().adapter(UploadBodyImageResponse::class.java).fromJson(json)
            } catch (e: Exception) {
                null
            }
        }
    }
}
