/*
 * Turns a decoded landing page into its domain model, replacing null strings with empty strings
 * and a null location list with an empty one.
 */
@file:JvmName("LandingPageResponseKt")

package com.zenlelor.network.cms.responseModel

fun LandingPageResponse.toDomainModel(): LandingPageModel{
    return LandingPageModel(
        description = this.description ?: "",
        header = this.header ?: "",
        landingPageViewLocationModel = this.landingPageViewLocationModel?.map { it.toDomainModel() } ?: emptyList(),
        shortDescription = this.shortDescription ?: "",
        title = this.title ?: "",
    )
}
