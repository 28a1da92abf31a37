/*
 * Describes the stored-card and linking status read from capitalized JSON keys; wallet settings
 * default to null when absent.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HepsipayAvailabilityCheck(
    @Json(name = "HasStoredCard")
    val hasStoredCard: Boolean,
    @Json(name = "AlreadyLinked")
    val alreadyLinked: Boolean,
    @Json(name = "WalletPaymentSettings")
    val walletSettings: WalletPaymentSetting? = null
)
