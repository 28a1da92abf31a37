/*
 * Holds three nullable store URLs that Moshi maps to same-named JSON keys through a generated
 * adapter.
 */
package com.zenlelor.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreRedirectUrl(
    @Json(name = "appStoreUrl") val appStoreUrl: String?,
    @Json(name = "googlePlayUrl") val googlePlayUrl: String?,
    @Json(name = "appGalleryUrl") val appGalleryUrl: String?,
)
