/*
 * Holds the decoded login reply, one nullable property per short JSON key. Every property defaults
 * to null, so a reply that lacks any of the keys still builds an instance.
 */
package com.zenlelor.network.login.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "cid") val customerId: String? = null,
    @Json(name = "bd") val birthDate: String? = null,
    @Json(name = "ce") val email: String? = null,
    @Json(name = "ffn") val firstName: String? = null,
    @Json(name = "ln") val lastName: String? = null,
    @Json(name = "mp") val mobilePhone: String? = null,
    @Json(name = "fn") val fullName: String? = null,
    @Json(name = "gclid") val googleClickId: Long? = null,
    @Json(name = "igclu") val isGoogleClickUser: Boolean? = null,
    @Json(name = "impv") val isImportantVisitor: Boolean? = null,
)
