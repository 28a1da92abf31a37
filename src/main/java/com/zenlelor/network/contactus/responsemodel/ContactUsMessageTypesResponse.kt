/*
 * Moshi maps the short JSON keys n, k and v onto these nullable fields.
 */
package com.zenlelor.network.contactus.responsemodel

import com.squareup.moshi.Json

data class ContactUsMessageTypesResponse(
    @Json(name = "n") val name: String?,
    @Json(name = "k") val key: String?,
    @Json(name = "v") val value: String?
)
