/*
 * The gamification settings of one country as remote config delivers them inside GamificationModels:
 * display name for users without an account, theme colours as hex strings, language, country and
 * layout direction. Every value is optional; readers supply their own fallbacks.
 */
package com.zenlelor.model

import com.squareup.moshi.Json

data class BriroRelRemoteConfigModel(
    @param:Json(name = "defaultDisplayName")
    val defaultDisplayName: String? = null,
    @param:Json(name = "primaryColor")
    val primaryColor: String? = null,
    @param:Json(name = "secondaryColor")
    val secondaryColor: String? = null,
    @param:Json(name = "highlightColor")
    val highlightColor: String? = null,
    @param:Json(name = "buttonColor")
    val buttonColor: String? = null,
    @param:Json(name = "language")
    val language: String? = null,
    @param:Json(name = "country")
    val country: String? = null,
    @param:Json(name = "isLayoutLTR")
    val isLayoutLTR: Boolean? = null,
)
