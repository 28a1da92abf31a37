package com.zenlelor.android.data.model

import com.google.gson.annotations.SerializedName

/** Answer of the update check: type 1 = optional update, otherwise forced; the message and the store url. */
data class UpdateInfoModel(
    @SerializedName("t") var type: Int = 0,
    @SerializedName("msg") var message: String? = null,
    @SerializedName("url") var url: String? = null
)
