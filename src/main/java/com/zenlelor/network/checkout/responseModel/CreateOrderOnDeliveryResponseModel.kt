/*
 * Models a response holding only an order number, read as text from "on".
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrderOnDeliveryResponseModel(@Json(name = "on") val orderNumber: String?)
