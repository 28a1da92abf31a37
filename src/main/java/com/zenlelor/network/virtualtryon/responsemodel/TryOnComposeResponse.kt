/*
 * Holds a reply made of three nullable strings. A companion helper parses raw JSON text into an
 * instance.
 */
package com.zenlelor.network.virtualtryon.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class TryOnComposeResponse(
    @Json(name = "data") val data: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "message") val message: String?
) {
    companion object {
        /**
         * Gives null when the text is null or empty, or when parsing throws any exception. Moshi
         * resolves TryOnComposeResponseJsonAdapter through the JsonClass annotation.
         */
        fun fromJson(json: String?): TryOnComposeResponse? {
            var obj: TryOnComposeResponse? = null
            try {
                if (!json.isNullOrEmpty()) {
                    val builder = Moshi.Builder()
                    val moshi = builder.build()
                    val jsonAdapter = moshi.adapter(TryOnComposeResponse::class.java)
                    obj = jsonAdapter.fromJson(json)
                }
            } catch (ignored: Exception) {}
            return obj
        }
    }
}
