package com.zenlelor.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A shop with its address, phone and map position (latitude and longitude as text). */
@Parcelize
data class StoreModel(
    @SerializedName("sn") var storeName: String? = null,
    @SerializedName("adr") var address: String? = null,
    @SerializedName("pn") var phoneNumber: String? = null,
    @SerializedName("lat") var latitute: String? = null,
    @SerializedName("lng") var longitude: String? = null
) : Parcelable
