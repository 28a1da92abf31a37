/*
 * Holds the browser-style location parts of a tracking request as nullable strings, serializable
 * through both kotlinx.serialization and Moshi.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TrackingLocation(
    @SerialName("Host")
    val host: String?,
    @SerialName("Hostname")
    val hostname: String?,
    @SerialName("Href")
    val href: String?,
    @SerialName("Origin")
    val origin: String?,
    @SerialName("Pathname")
    val pathname: String?,
    @SerialName("Port")
    val port: String?,
    @SerialName("Protocol")
    val protocol: String?
)
