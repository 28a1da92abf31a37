/*
 * Carries an order-preparation response from checkout; all fields but orderIndex are nullable.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because orderIndex is a non-null Int without a default, Moshi rejects a response where it is
 * missing or null.
 */
@JsonClass(generateAdapter = true)
data class PrepareOrderModel(

	@Json(name="postForm")
	val postForm: String?,

	@Json(name="responseStr")
	val responseStr: String?,

	@Json(name="customResultObject")
	val customResultObject: String?,

	@Json(name="orderSaleTotal")
	val orderSaleTotal: Double?,

	@Json(name="message")
	val message: String?,

	@Json(name="isSuccess")
	val isSuccess: Boolean?,

	@Json(name="orderIndex")
	val orderIndex: Int,

	@Json(name="confirmUrl")
	val confirmUrl: String?,

	@Json(name="orderId")
	val orderId: String?,

	@Json(name="maxiAppHashData")
	val maxiAppHashData: String?


)
