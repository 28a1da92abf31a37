/*
 * Request body combining log type, base context, required authorization and optional screen-view
 * event.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class KibanaEventModel(
    val logType: String?,
    val base: KibanaBaseModel?,
    val authorization: TrackingAuthorization,
    val event: ScreenViewEvent?)
