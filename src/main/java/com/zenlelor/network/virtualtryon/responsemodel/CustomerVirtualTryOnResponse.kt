/*
 * Wraps one CustomerVirtualTryOnData under the JSON key d, together with dataCount, fmsg, exc, st
 * and ve, and parses raw JSON text into this model.
 */
package com.zenlelor.network.virtualtryon.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class CustomerVirtualTryOnResponse(
    @Json(name = "d") val data: CustomerVirtualTryOnData?,
    @Json(name = "dataCount") val dataCount: Int?,
    @Json(name = "fmsg") val fmsg: String?,
    @Json(name = "exc") val exc: String?,
    @Json(name = "st") val st: Int?,
    @Json(name = "ve") val ve: List<Any?>?
) {
    companion object {
        /**
         * Returns null for null or empty text and for any parse failure, such as a string where
         * dataCount expects a number.
         */
        fun fromJson(json: String?): CustomerVirtualTryOnResponse? = if (json.isNullOrEmpty()) null else try {
            Moshi.Builder().build().adapter(CustomerVirtualTryOnResponse::class.java).fromJson(json)
        } catch (e: Exception) {
            null
        }
    }
}
