package com.zenlelor.android.data.model

import com.google.gson.annotations.SerializedName
import com.zenlelor.android.data.model.request.KVObject

/**
 * Result of a register call: the new customer's id, name and mail, or, rebuilt from the envelope,
 * its status, message and validation errors.
 */
data class RegisterModel(
    @SerializedName("id") var id: String? = null,
    @SerializedName("fn") var fullName: String? = null,
    @SerializedName("em") var email: String? = null,
    @SerializedName("st") var status: Int = 0,
    @SerializedName("fmsg") var displayMessage: String? = null,
    @SerializedName("ve") var validationErrors: List<KVObject>? = null
)
