/*
 * Declares the gift package record exchanged as JSON under short keys, where every property is a
 * nullable string defaulting to null.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftPackageModel(

	@Json(name = "id")
	val id: String? = null,

	@Json(name = "ci")
	val customerId: String? = null,

	@Json(name = "iti")
	val imageTypeId: String? = null,

	@Json(name = "in")
	val identityNumber: String? = null,

	@Json(name = "ip")
	val imagePath: String? = null
)
