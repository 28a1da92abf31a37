/*
 * The tracking service's login answer: the bearer token for later tracking calls. Read by Moshi's
 * reflective adapter; a missing token stays null.
 */
package com.zenlelor.tracking.responseModel

data class AuthenticateResponseModel(
    val token: String? = null,
)
