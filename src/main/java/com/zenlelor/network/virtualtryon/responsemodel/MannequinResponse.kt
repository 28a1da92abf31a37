/*
 * Holds a reply made of three nullable strings. A companion helper turns raw JSON text into an
 * instance.
 */
package com.zenlelor.network.virtualtryon.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class MannequinResponse(
    @Json(name = "data") val data: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "message") val message: String?
) {
    companion object {
        /**
         * Returns null for null or empty text and for any exception raised while parsing. Moshi
         * finds MannequinResponseJsonAdapter through the JsonClass annotation.
         */
        fun fromJson(json: String?): MannequinResponse? {
            var obj: MannequinResponse? = null
            try {
                if (!json.isNullOrEmpty()) {
                    val builder = Moshi.Builder()
                    val moshi = builder.build()
                    val jsonAdapter = moshi.adapter(MannequinResponse::class.java)
                    obj = jsonAdapter.fromJson(json)
                }
            } catch (ignored: Exception) {}
            return obj
        }
    }
}
