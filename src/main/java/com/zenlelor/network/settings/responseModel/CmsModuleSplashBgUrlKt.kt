/*
 * Builds a splash screen item by prefixing the relative path with a fixed CDN base; a null url
 * throws NullPointerException because of the !! on it.
 */
@file:JvmName("CmsModuleSplashBgUrlKt")

package com.zenlelor.network.settings.responseModel

import com.zenlelor.enums.ResolutionEnum
import com.zenlelor.localStorage.model.CmsModuleSplashScreenItem

fun CmsModuleSplashBgUrlResponse.toDomainModel(): CmsModuleSplashScreenItem {
    return CmsModuleSplashScreenItem(
        "https://cdn.retailer.example${url!!}",
        ResolutionEnum.from(resolution)
    )
}
