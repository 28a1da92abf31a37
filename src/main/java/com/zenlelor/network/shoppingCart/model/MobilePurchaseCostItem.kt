/*
 * Holds three optional cost and balance figures parsed from short JSON keys, each left null when
 * its key is absent.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobilePurchaseCostItem(

	@Json(name = "mca")
	val minCostAmount: Double? = null,

	@Json(name = "abp")
	val availableBalancePoint: Double? = null,

	@Json(name = "abpa")
	val availableBalancePointAmount: Double? = null
)
