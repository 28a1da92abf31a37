/*
 * Region record whose fields all default to null, so any subset can be built; note countryId is a
 * String here while the other ids are Int.
 */
package com.zenlelor.localStorage.model

data class RegionModel(
    val id: Int? = null,
    val regionName: String? = null,
    val regionCode: String? = null,
    val regionLatitude: String? = null,
    val regionLongitude: String? = null,
    val countryId: String? = null,
    val domain: String? = null,
    val defaultRegionLanguageId: Int? = null,
    val defaultRegionCurrencyId: Int? = null,
    val regionFlagImageFileName: String? = null,
    val availableInStore: Int? = null,
    val localeName: String? = null
)
