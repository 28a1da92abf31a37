/*
 * Holds eight nullable screen measurements, which can be serialized both by kotlinx.serialization
 * under the capitalised SerialName keys and by a Moshi-generated adapter.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Moshi does not read SerialName, so its adapter uses the lowercase property names as keys.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class TrackingScreen(
    @SerialName("AvailHeight") val availHeight: Int?,
    @SerialName("AvailLeft") val availLeft: Int?,
    @SerialName("AvailTop") val availTop: Int?,
    @SerialName("AvailWidth") val availWidth: Int?,
    @SerialName("ColorDepth") val colorDepth: Int?,
    @SerialName("Height") val height: Int?,
    @SerialName("PixelDepth") val pixelDepth: Int?,
    @SerialName("Width") val width: Int?
)
