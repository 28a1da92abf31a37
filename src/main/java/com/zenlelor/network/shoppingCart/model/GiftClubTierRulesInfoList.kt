/*
 * Holds one tier rule read from short JSON keys; every property is nullable and defaults to null,
 * so any key may be missing.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftClubTierRulesInfoList(

    @Json(name = "tc")
    val tierCode: String? = null,

    @Json(name = "tn")
    val tierName: String? = null,

    @Json(name = "ibt")
    val isBasicTier: Boolean? = null,

    @Json(name = "tor")
    val tireOrder: Int? = null,

    @Json(name = "tumi")
    val tierUpgradeMinimumAmount: Double? = null,

    @Json(name = "tuma")
    val tierUpgradeMaximumAmount: Double? = null
)
