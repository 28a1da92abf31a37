/*
 * Moshi's generated adapter reads the assistant reply; every field is nullable, and actionType
 * stays a raw Int for ShoppingAssistantActionType.fromInt.
 */
package com.zenlelor.product.aideha.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoppingAssistantResponse(
    @Json(name = "status") val status: Int?,
    @Json(name = "errorMessage") val errorMessage: String?,
    @Json(name = "friendlyMessage") val friendlyMessage: String?,
    @Json(name = "actionType") val actionType: Int?,
    @Json(name = "data") val data: ShoppingAssistantResponseData?
)
