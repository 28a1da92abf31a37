/*
 * Holds one cookie's name, value and domain. The path defaults to "/".
 */
package com.zenlelor.checkout.checkout.model

data class WebViewCookie(
    val name: String,
    val value: String,
    val domain: String,
    val path: String = "/"
)
