package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing an item in the shopping cart.
 */
@JsonClass(generateAdapter = true)
data class ItemModel(

	@Json(name = "pn")
	val productName: String
)
