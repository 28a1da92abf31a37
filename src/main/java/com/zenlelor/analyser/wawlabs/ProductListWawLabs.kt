/*
 * Describes a record of optional strings that both kotlinx.serialization and Moshi can read and
 * write; the two snake_case keys are mapped explicitly for each library.
 */
package com.zenlelor.analyser.wawlabs

import com.squareup.moshi.Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the input decodes to null instead of
 * failing.
 */
@Serializable
data class ProductListWawLabs(
    @SerialName("enter_search")
    @Json(name = "enter_search")
    val enterSearch: String? = null,
    val ga: String? = null,
    val uid: String? = null,
    val url: String? = null,
    @SerialName("device_os")
    @Json(name = "device_os")
    val deviceOs: String? = null,
)
