/*
 * District name and id, which Gson fills from the same "cn" and "id" keys as CityModel.
 */
package com.zenlelor.android.data.model.address

import com.google.gson.annotations.SerializedName

data class DistrictModel(
    @SerializedName("cn")
    var districtName: String? = null,
    @SerializedName("id")
    var districtID: String? = null
)
