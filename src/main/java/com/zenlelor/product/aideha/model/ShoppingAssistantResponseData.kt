/*
 * Holds product variant, order and price details parsed from JSON by Moshi; every field is
 * nullable, so absent keys become null, and the progress field travels under the JSON key srw.
 */
package com.zenlelor.product.aideha.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoppingAssistantResponseData(

	@Json(name = "productVariantIndex")
	val productVariantIndex: String?,

	@Json(name = "plc")
	val plc: String?,

	@Json(name = "productVariantMatrixId")
	val productVariantMatrixId: String?,

	@Json(name = "orderId")
	val orderId: String?,

	@Json(name = "srw")
	val progress: Int?,

	@Json(name = "name")
	val name: String?,

	@Json(name = "currency")
	val currency: String?,

	@Json(name = "price")
	val price: String?,

	@Json(name = "variantId")
	val variantId: String?
)
