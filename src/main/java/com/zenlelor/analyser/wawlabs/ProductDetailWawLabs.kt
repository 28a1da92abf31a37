/*
 * Holds one product-detail record of six optional strings, mapped to the same snake_case JSON keys
 * for both Moshi and kotlinx.serialization.
 */
package com.zenlelor.analyser.wawlabs

import com.squareup.moshi.Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any key still decodes; unannotated fields use
 * their property names as keys.
 */
@Serializable
data class ProductDetailWawLabs(
    @Json(name = "product_id")
    @SerialName("product_id")
    val productId: String? = null,
    val ga: String? = null,
    val uid: String? = null,
    val url: String? = null,
    @Json(name = "waw_keyword")
    @SerialName("waw_keyword")
    val wawKeyword: String? = null,
    @Json(name = "device_os")
    @SerialName("device_os")
    val deviceOs: String? = null
)
