/*
 * Moshi model for a JSON object with eight optional keys; the JSON key do is mapped to doValue
 * because do is a Kotlin keyword.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CmsModuleData(
	val chn: String?,
	val chi: String?,
	val cr: String?,
	@Json(name = "do") val doValue: Int?,
	val nm: String?,
	@Json(name = "it") val cmsModuleItems: List<CmsModuleItem>?,
	val cht: String?,
	val vid: String?
)
