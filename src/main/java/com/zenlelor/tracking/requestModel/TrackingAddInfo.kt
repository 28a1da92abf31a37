/*
 * Holds a nullable key, value and path name; kotlinx.serialization names them Key, Value and
 * PathName, and Moshi generates an adapter.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class TrackingAddInfo(
    @SerialName("Key")
    val key: String?,
    @SerialName("Value")
    val value: TrackingValue?,
    @SerialName("PathName")
    val pathName: String?
)
