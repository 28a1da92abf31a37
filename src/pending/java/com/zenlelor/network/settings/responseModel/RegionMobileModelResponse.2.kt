/*
 * Maps the network region response to the stored RegionModel and turns the flag file name into a
 * full image URL.
 */
package com.zenlelor.network.settings.responseModel

import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.model.RegionModel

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
