package com.zenlelor.home.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Gelen json yanıtını burada modelliyoruz
 *
 */
@JsonClass(generateAdapter = true)
data class CmsButtonSettingsModel(
    @Json(name = "ButtonColor")
    var buttonColor: String? = null,
    @Json(name = "ButtonBorderColor")
    var buttonBorderColor: String? = null,
    @Json(name = "ButtonName")
    var buttonName: String? = null,
    @Json(name = "ButtonUrl")
    var buttonUrl: String? = null
)
