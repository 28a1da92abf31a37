/*
 * Gson maps a landing page's short JSON keys onto readable fields, and a field stays null when its
 * key is absent.
 */
package com.zenlelor.android.data.model.landing

import com.google.gson.annotations.SerializedName

data class LandingModel(
    @SerializedName("d")
    var description: String? = null,
    @SerializedName("h")
    val header: String? = null,
    @SerializedName("llml")
    val moduleList: List<LandingModuleModel>? = null,
    @SerializedName("sp")
    val shortDescription: String? = null,
    @SerializedName("t")
    val title: String? = null
)
