/*
 * City name and id, which Gson fills from the JSON keys "cn" and "id".
 */
package com.zenlelor.android.data.model.address

import com.google.gson.annotations.SerializedName

data class CityModel(
    @SerializedName("cn")
    var cityName: String? = null,
    @SerializedName("id")
    var cityID: String? = null
)
