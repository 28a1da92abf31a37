/*
 * Pairs an id from the key lid with the HomePageResponseModel list under cml, and either stays
 * null when its key is absent.
 */
package com.zenlelor.android.data.model.landing

import com.zenlelor.android.data.model.homepage.HomePageResponseModel
import com.google.gson.annotations.SerializedName

data class LandingModuleModel(
    @SerializedName("cml")
    var moduleList: List<HomePageResponseModel>? = null,
    @SerializedName("lid")
    val id: String? = null
)
