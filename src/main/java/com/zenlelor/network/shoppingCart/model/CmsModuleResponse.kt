/*
 * Response envelope whose four JSON keys map to mutable properties that default to null, so a body
 * missing any key still parses.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CmsModuleResponse(
	@Json(name = "exc") var exception: String? = null,
	@Json(name = "st") var statusId: String? = null,
	@Json(name = "ve") var validationErrors: List<String>? = null,
	@Json(name = "d") var data: CmsModuleData? = null

)
