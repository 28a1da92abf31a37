/*
 * Holds one region entry as received, with twelve nullable fields under their JSON key names; the
 * coordinates and countryId stay as text and are not parsed.
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.model.RegionModel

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

/*
 * Maps the network region response to the stored RegionModel and turns the flag file name into a
 * full image URL.
 */
fun RegionMobileModelResponse.toDomainModel(): RegionModel {
    // Arguments are positional, so their order must match RegionModel's constructor parameters.
    return RegionModel(
        id,
        regionName,
        regionCode,
        regionLatitude,
        regionLongitude,
        countryId,
        domain,
        defaultRegionLanguageId,
        defaultRegionCurrencyId,
        regionFlagImageFileName.getFullImageUrl(),
        availableInStore,
        localeName
    )
}
