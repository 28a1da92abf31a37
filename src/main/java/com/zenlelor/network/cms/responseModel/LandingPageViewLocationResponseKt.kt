/*
 * Maps a decoded location to its domain model, defaulting null modules to an empty list and a null
 * id to "".
 */
@file:JvmName("LandingPageViewLocationResponseKt")

package com.zenlelor.network.cms.responseModel

fun LandingPageViewLocationResponse.toDomainModel(): LandingPageViewLocationModel{
   return LandingPageViewLocationModel(
       cmsModules = cmsModules?.map { it.toDomainModel() } ?: emptyList(),
       locationId = locationId ?: ""
   )
}
