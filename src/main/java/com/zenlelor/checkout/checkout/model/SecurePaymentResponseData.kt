/*
 * Moshi model for a secure-payment response that accepts both PascalCase and camelCase JSON keys.
 * Every field is private and nullable. The accessors read the PascalCase value first and fall back
 * to the camelCase one.
 */
package com.zenlelor.checkout.checkout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecurePaymentResponseData(
    @Json(name = "IsSuccess") private val IsSuccess: Boolean?,
    @Json(name = "Message") private val Message: String?,
    @Json(name = "OrderIndex") private val OrderIndex: Long?,
    
    // Lowercase fallbacks
    @Json(name = "isSuccess") private val isSuccess: Boolean?,
    @Json(name = "message") private val message: String?,
    @Json(name = "orderIndex") private val orderIndex: Long?
) {
    /**
     * When both keys are absent, the accessors return false, an empty string or 0L.
     */
    fun isSuccess(): Boolean = IsSuccess ?: isSuccess ?: false
    fun getMessage(): String = Message ?: message ?: ""
    fun getOrderIndex(): Long = OrderIndex ?: orderIndex ?: 0L
}
