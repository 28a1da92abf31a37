/*
 * Three nullable strings, an id and face and body image URLs, each mapped to the JSON key of the
 * same name.
 */
package com.zenlelor.network.virtualtryon.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerVirtualTryOnData(
    @Json(name = "id") val id: String?,
    @Json(name = "faceImageUrl") val faceImageUrl: String?,
    @Json(name = "bodyImageUrl") val bodyImageUrl: String?
)
