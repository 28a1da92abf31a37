/*
 * Holds the register response, with Moshi mapping short JSON keys to nullable properties that
 * default to null when a key is absent.
 */
package com.zenlelor.network.register.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterResponse(
    @Json(name = "id") val id: String? = null,
    @Json(name = "cid") val customerId: String? = null,
    @Json(name = "bd") val birthday: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "ce") val customerEmail: String? = null,
    @Json(name = "igclu") val isGiftClubUser: Boolean? = null,
)
