/*
 * Decoded JSON for a media file; filePath is the only non-nullable property, while type, dimension
 * and both ids may be null.
 */
package com.zenlelor.network.cms.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaFileResponse(
    @Json(name = "fp")
    val filePath: String,
    @Json(name = "t")
    val fileType: String?,
    @Json(name="d")
    val dimension:String?,
    @Json(name = "mfi")
    val fileId: Int?,
    @Json(name = "mfdi")
    val fileDimensionId: Int?,
)
