/*
 * Holds a parsed app-to-app payment response. Every property is nullable, and each @Json name maps
 * a capitalised JSON key to its property. Only validationErrors has a default, an empty list,
 * which applies when the key is absent from the JSON.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppToAppPaymentResponseModel(
  @Json(name = "ErrorCode") val errorCode: Int?,
  @Json(name = "Key") val key: String?,
  @Json(name = "Message") val message: String?,
  @Json(name = "ReturnUrl") val returnUrl: String?,
  @Json(name = "DataCount") val dataCount: Int?,
  @Json(name = "IsLocked") val isLocked: Boolean?,
  @Json(name = "Component") val component: String?,
  @Json(name = "ValidationErrors") val validationErrors: List<String>? = listOf(),
  @Json(name = "Status") val status: Int?,
  @Json(name = "TotalItemCount") val totalItemCount: Int?,
  @Json(name = "Data") val data: AppToAppPaymentDataModel?,
  @Json(name = "PaymentAction") val paymentAction: Int?
)
