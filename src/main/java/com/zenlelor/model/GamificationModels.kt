/*
 * A Moshi-readable record pairing a country code with its secret hero configuration.
 */
package com.zenlelor.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both properties are nullable, so absent or null JSON keys still parse.
 */
@JsonClass(generateAdapter = true)
data class GamificationModels (
    @param:Json(name = "countryCode")
    val countryCode: String?,
    @param:Json(name = "briroRelConfig")
    val briroRelConfig : BriroRelRemoteConfigModel?,


    )
