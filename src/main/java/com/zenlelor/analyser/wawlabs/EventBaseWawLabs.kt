/*
 * Holds an event payload for kotlinx.serialization or Moshi; every field defaults to null, so JSON
 * with missing keys still decodes.
 */
package com.zenlelor.analyser.wawlabs

import com.squareup.moshi.Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventBaseWawLabs(
    val uid: String? =null,
    val event: EventModel? = null
) {
    @Serializable
    data class EventModel(
        @Json(name = "product_id") @SerialName(value = "product_id") val productId: String? = null,
        val ga: String? = null,
        val url: String? = null,
        @Json(name = "waw_keyword") @SerialName(value = "waw_keyword") val wawKeyword: String? = null,
        @Json(name = "device_os") @SerialName(value = "device_os") val deviceOs: String? = null,
        val type: String? = null,
    )
}
