/*
 * Gson maps short JSON keys onto an order number, a message and a success flag; absent keys keep
 * the defaults.
 */
package com.zenlelor.android.data.model.checkout

import com.google.gson.annotations.SerializedName

data class CreateOrderMasterPassResponseModel(
    @SerializedName("on")
    var orderNo: Int = 0,

    @SerializedName("m")
    val systemMessage: String? = null,

    @SerializedName("s")
    val isSuccess: Boolean = false
)
