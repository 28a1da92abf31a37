/*
 * Describes a locale plus a nested config, either of which may be absent.
 */
package com.zenlelor.analyser.amplitude

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmplitudeConfig(
    @Json(name = "locale")
    val locale: String?,
    @Json(name = "config")
    val config: Config?
)
