/*
 * Carries the username and password for authentication, both optional and mapped to same-named
 * JSON keys.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticateRequestModel(
    @Json(name = "username")
    val username: String?,
    @Json(name = "password")
    val password: String?,
)
