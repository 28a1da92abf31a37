/*
 * One link parameter decoded from JSON, where the short keys k, v and amt fill readable fields.
 */
package com.zenlelor.localStorage.favoritemanager.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkParamResponse(@Json(name="k")val key:String?,@Json(name="v")val value:String?,@Json(name="amt")val amount:Double?)
