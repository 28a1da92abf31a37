/*
 * Moshi model for an app-to-app payment result; each property maps one PascalCase JSON key through
 * @Json. Every property is nullable, so keys missing from the JSON decode to null instead of
 * failing.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Callers must null-check flags such as isSuccess and isThreeDPayment before branching on them.
 */
@JsonClass(generateAdapter = true)
data class AppToAppPaymentDataModel(
    @Json(name = "IsThreeDPayment")val isThreeDPayment: Boolean?,
    @Json(name = "Message")val message: String?,
    @Json(name = "IsLoginRequired")val isLoginRequired: Boolean?,
    @Json(name = "ApplicationTypeId")val applicationTypeId: String?,
    @Json(name = "PostForm")val postForm: String?,
    @Json(name = "IsSuccess")val isSuccess: Boolean?,
    @Json(name = "Component")val component: String?,
    @Json(name = "MerchantTypeId")val merchantTypeId: Int?,
    @Json(name = "TransId")val transId: String?,
    @Json(name = "OrderId")val orderId: String?,
    @Json(name = "IsMaxiApp")val isMaxiApp: Boolean?,
    @Json(name = "OrderIndex")val orderIndex: Int?,
    @Json(name = "PaymentTypeId")val paymentTypeId: String?,
    @Json(name = "PaymentData")val paymentData: String?,
)
