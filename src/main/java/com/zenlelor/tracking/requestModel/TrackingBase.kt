/*
 * Describes a tracking payload of navigator, location, screen, platform and IP address;
 * kotlinx.serialization maps it to capitalized keys such as "Navigator", while Moshi uses its
 * generated adapter.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class TrackingBase(
    @SerialName("Navigator")
    val navigator: TrackingNavigator?,
    @SerialName("Location")
    val location: TrackingLocation?,
    @SerialName("Screen")
    val screen: TrackingScreen?,
    @SerialName("Platform")
    val platform: String?,
    @SerialName("IpAdress")
    val ipAdress: String?
)
