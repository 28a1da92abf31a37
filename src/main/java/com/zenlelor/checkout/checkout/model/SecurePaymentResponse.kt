/*
 * Holds the reply to a secure payment request, which Moshi decodes from JSON with PascalCase keys.
 * Every property is nullable, so a missing key leaves null rather than failing.
 */
package com.zenlelor.checkout.checkout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecurePaymentResponse(@Json(name = "Data") val data: SecurePaymentResponseData?,
                                 @Json(name = "Message") val message: String?,
                                 @Json(name = "ReturnUrl") val returnUrl: String?,
                                 @Json(name = "Component") val component: String?,
                                 @Json(name = "Status") val status: Int?,
                                 @Json(name = "PaymentAction") val paymentAction: Int?,
                                 @Json(name = "ErrorCode") val errorCode: Int?,
                                 @Json(name = "ValidationErrors") val validationErrors: List<String>?,
                                 @Json(name = "DataCount") val dataCount: Int?
)
