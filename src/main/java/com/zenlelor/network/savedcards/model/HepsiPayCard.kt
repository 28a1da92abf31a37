/*
 * Holds one saved card read from a server reply. Each property is bound by @Json to a key of the
 * same name. Only rewardLogoUrl and securityCode are nullable.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true pairs this class with HepsiPayCardJsonAdapter. That adapter rejects any
 * non-nullable property that is missing or null.
 */
@JsonClass(generateAdapter = true)
data class HepsiPayCard(@Json(name = "bankName")
val bankName: String,
    @Json(name = "cardHolderName")
    val cardHolderName: String,
    @Json(name = "maskedCardNumber")
    val maskedCardNumber: String,
    @Json(name = "cardToken")
    val cardToken: String,
    @Json(name = "binNumber")
    val binNumber: String,
    @Json(name = "family")
    val family: String,
    @Json(name = "bankLogoUrl")
    val bankLogoUrl: String,
    @Json(name = "schemeLogoUrl")
    val schemeLogoUrl: String,
    @Json(name = "rewardLogoUrl")
    val rewardLogoUrl: String?,
    @Json(name = "cardType")
    val cardType: Int,
    @Json(name = "isDefault")
    val isDefault: Boolean,
    @Json(name = "isHpPrepaidBin")
    val isHpPrepaidBin: Boolean,
    @Json(name = "isExpired")
    val isExpired: Boolean,
    @Json(name = "isCvvRequired")
    val isCvvRequired: Boolean,
    @Json(name = "securityCode")
    val securityCode: String?)
