/*
 * Moshi model for a JSON object with keys o, prm and com, where prm is read into the list
 * apiParameters.
 */
package com.zenlelor.network.shoppingCart.model

import com.zenlelor.models.ApiParameter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CmsModuleItem(
	val o: Int?,
	@Json(name = "prm") val apiParameters: List<ApiParameter>?,
	val com: String?
)
