/*
 * Wraps the tier rule info list read from key "tril", null when absent.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetGiftClubTierRulesInfoModel(
	@Json(name = "tril") val tierRuleInfoRespList: List<GiftClubTierRulesInfoList>? = null
)
