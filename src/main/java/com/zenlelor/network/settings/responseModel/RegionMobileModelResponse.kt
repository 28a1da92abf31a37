/*
 * Holds one region entry as received, with twelve nullable fields under their JSON key names; the
 * coordinates and countryId stay as text and are not parsed.
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter defaults to null, so any key may be absent; these defaults are why its adapter
 * tracks which keys it saw.
 */
@JsonClass(generateAdapter = true)
data class RegionMobileModelResponse(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "regionName")
    val regionName: String? = null,
    @Json(name = "regionCode")
    val regionCode: String? = null,
    @Json(name = "regionLatitude")
    val regionLatitude: String? = null,
    @Json(name = "regionLongitude")
    val regionLongitude: String? = null,
    @Json(name = "countryId")
    val countryId: String? = null,
    @Json(name = "domain")
    val domain: String? = null,
    @Json(name = "defaultRegionLanguageId")
    val defaultRegionLanguageId: Int? = null,
    @Json(name = "defaultRegionCurrencyId")
    val defaultRegionCurrencyId: Int? = null,
    @Json(name = "regionFlagImageFileName")
    val regionFlagImageFileName: String? = null,
    @Json(name = "availableInStore")
    val availableInStore: Int? = null,
    @Json(name = "localeName")
    val localeName: String? = null,
)
