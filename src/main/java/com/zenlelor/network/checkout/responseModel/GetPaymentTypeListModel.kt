/*
 * Holds one payment option decoded from a checkout response that uses short JSON keys. Every field
 * is nullable, so a missing key simply decodes to null. The active flag arrives as an untyped
 * value, and isActive turns it into a Boolean.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPaymentTypeListModel(
    @Json(name = "n") val name: String?,
    @Json(name = "ia") val _isActive: Any?,
    @Json(name = "lu") val logoUrl: String?,
    @Json(name = "ptn") val paymentTypeName: String?,
    @Json(name = "on") val orderNumber: Int?,
    @Json(name = "id") val id: String?,//identifier
    @Json(name = "bid") val defaultInstallmentId: String?,
    @Json(name = "cu") val webViewUrl: String?,
    @Json(name = "iou") val isOpenUrlInApp: Boolean?,
    @Json(name = "isReturnAppDeepLink") val isReturnAppDeepLink: Boolean?
) {
    /**
     * Chooses by runtime type. Numbers count as true only when equal to 1, so 2 or 0.5 give false.
     * Text counts as true only when it reads "true", ignoring case. Null or any other type gives
     * false.
     */
    public val isActive: Boolean
        get() {
            return if (_isActive is Boolean)
                _isActive
            else if (_isActive is Int)
                _isActive == 1
            else if (_isActive is String)
                _isActive.toBoolean()
            else if (_isActive is Double)
                _isActive == 1.0
            else if (_isActive is Long)
                _isActive == 1L
            else if (_isActive is Float)
                _isActive == 1F
            else if (_isActive is Byte)
                _isActive.toInt() == 1
            else if (_isActive is Short)
                _isActive.toInt() == 1
            else if (_isActive is Char)
                _isActive.toString().toBoolean()
            else false
        }
}
