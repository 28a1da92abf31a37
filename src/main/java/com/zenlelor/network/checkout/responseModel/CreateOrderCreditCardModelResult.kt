/*
 * Decodes an order result whose fields can arrive under either of two JSON key sets. Each getter
 * merges one pair of alternative fields so callers read a single value whichever set was sent.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrderCreditCardModelResult(
    @Json(name = "on") val orderNumber: Long?,
    @Json(name = "transactionId") val transactionId: String?,
    @Json(name = "frm") val form: String?,
    @Json(name = "m") val resultMessage: String?,
    @Json(name = "s") val success: Boolean?,
    @Json(name = "isLoginRequired") val isLoginRequired: Boolean? = false,
    @Json(name = "paymentData") val paymentData: List<PaymentData>? = null,
    @Json(name = "postForm") val formData: String?,
    @Json(name = "orderIndex") val orderIndex: Long?,
    @Json(name = "transId") val transId: String?,
    @Json(name = "message") val messageSag: String?,
    @Json(name = "isSuccess") val successSag: Boolean?,
    @Json(name = "customResultObject") val customResultObject: String?
) {
    /**
     * Prefers "s" over "isSuccess" and returns false when both are null.
     */
    fun getIsSuccessResult(): Boolean = success ?: successSag ?: false

    /**
     * Each getter returns the first non-null of its pair, so the short key wins when both keys are
     * present.
     */
    fun get3DForm(): String? = form ?: formData

    fun get3DOrderNumber(): Long? = orderNumber ?: orderIndex

    fun get3DMessage(): String? = resultMessage ?: messageSag
}
