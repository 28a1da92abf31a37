/*
 * Holds one notification's campaign fields, each nullable so an absent or null JSON key leaves
 * that field null.
 */
package com.zenlelor.insider.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks up a class named NotificationInsiderItemJsonAdapter in
 * this package to serve this type.
 */
@JsonClass(generateAdapter = true)
data class NotificationInsiderItem(
    @Json(name = "camp_id")
    val campId: Int?,
    @Json(name = "camp_type")
    val campType: String?,
    @Json(name = "created_at")
    val createdAt: String?,
    @Json(name = "deep_links")
    val deepLinks: DeepLinks?,
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "message")
    val message: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "variant_id")
    val variantId: Int?
) {
}
