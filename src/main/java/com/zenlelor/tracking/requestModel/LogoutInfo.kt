/*
 * Logout event with an optional type, usable wherever a ScreenViewEvent is expected.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class LogoutInfo(
    val logoutType:String?
): ScreenViewEvent
