/*
 * Describes one saved card as decoded by Moshi, reading each field from the key named in its @Json
 * annotation. Nullable fields accept a missing or null value. When their keys are absent,
 * useWallet defaults to false and securityCode, expireMonth and expireYear default to null. The
 * other non-null fields have no defaults, so each of them must be present and non-null for
 * decoding to succeed.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HepsiPaySavedCard(
    @Json(name = "name")
    val name: String?,
    @Json(name = "bankName")
    val bankName: String?,
    @Json(name = "cardHolderName")
    val cardHolderName: String,
    @Json(name = "maskedCardNumber")
    val maskedCardNumber: String,
    @Json(name = "cardToken")
    val cardToken: String,
    @Json(name = "binNumber")
    val binNumber: String,
    @Json(name = "savedCardType")
    val savedCardType: SavedCardTypeEnum,
    @Json(name = "cardType")
    val cardType: String,
    @Json(name = "cardLogoUrl")
    val cardLogoUrl: String?,
    @Json(name = "isExpired")
    val isExpired: Boolean,
    @Json(name = "useWallet")
    val useWallet: Boolean = false,
    @Json(name = "isCvvRequired")
    val isCvvRequired: Boolean,
    @Json(name = "securityCode")
    val securityCode: String? = null,
    @Json(name = "expireMonth")
    val expireMonth: String? = null,
    @Json(name = "expireYear")
    val expireYear: String? = null
)
