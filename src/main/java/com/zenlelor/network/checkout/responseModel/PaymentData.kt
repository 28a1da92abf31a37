/*
 * Holds one payment option from a checkout response, decoded by Moshi with every field nullable so
 * absent keys leave null.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentData(

	@Json(name="paymentTypeId")
	val paymentTypeId: Int?,

	@Json(name="paymentTypeGuid")
	val paymentTypeGuid: String?,

	@Json(name="paymentName")
	val paymentName: String?,

	@Json(name="logo")
	val logo: String?,

	@Json(name="bankInstallmentId")
	val bankInstallmentId: String?
)
