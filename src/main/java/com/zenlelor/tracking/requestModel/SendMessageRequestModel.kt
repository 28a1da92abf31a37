/*
 * Holds one tracking message request. kotlinx.serialization writes it with the capitalised
 * SerialName keys, while the Moshi adapter uses the plain property names.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class SendMessageRequestModel(
    @SerialName("Base")
    var base: TrackingBase?,
    @SerialName("Authorization")
    var authorization: TrackingAuthorization?,
    @SerialName("CustomerID")
    var customerId: String?,
    @SerialName("Behaviour")
    var behaviour: String?,
    @SerialName("AddInfo")
    var addInfo: TrackingAddInfo?
)
