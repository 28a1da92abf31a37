/*
 * Wraps a decoded server reply: Gson fills each property from the short JSON key in its
 * SerializedName, and the caller picks the payload type through T.
 */
package com.zenlelor.android.data.model.base

import com.zenlelor.android.data.model.request.KVObject
import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("st") var status: Int = 0,
    @SerializedName("exc") var errorMessage: String? = null,
    @SerializedName("fmsg") var displayMessage: String? = null,
    @SerializedName("d") var response: T? = null,
    @SerializedName("ve") var validationErrors: List<KVObject>? = null,
)
