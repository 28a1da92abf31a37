package com.zenlelor.android.data.model

import com.google.gson.annotations.SerializedName

/** A currency of the shop; the settings name the default one by id. */
data class CurrencyModel(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("cn") var name: String? = null,
    @SerializedName("cs") var symbol: String? = null
)
