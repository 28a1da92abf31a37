/*
 * Holds a gift package's image and sticker paths and its note header, id, text and type, read by
 * Moshi under the listed keys.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

/**
 * Every field defaults to null, so the class can be built with no arguments.
 */
data class GiftPackageMediaResponseModel(
    @Json(name = "imageFilePath") val imageFilePath: String? = null,
    @Json(name = "noteHeader") val noteHeader: String? = null,
    @Json(name = "noteId") val noteId: String? = null,
    @Json(name = "noteText") val noteText: String? = null,
    @Json(name = "stickerFilePath") val stickerFilePath: String? = null,
    @Json(name = "typeId") val typeId: String? = null
)
