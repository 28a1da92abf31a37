/*
 * Payment outcome read by Gson from short keys: the order number as text, a message, a success
 * flag and an optional form string.
 */
package com.zenlelor.android.data.model.checkout

import com.google.gson.annotations.SerializedName

data class PaymentResultModel(

    @SerializedName("on")
    var orderNumber: String? = null,

    @SerializedName("m")
    var systemMessage: String? = null,

    @SerializedName("s")
    var isSuccess: Boolean = false,

    @SerializedName("frm")
    var form: String? = null
)
