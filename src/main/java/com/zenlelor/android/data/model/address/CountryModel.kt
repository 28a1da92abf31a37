/*
 * Without SerializedName, Gson uses the property names countryName and countryID as JSON keys.
 */
package com.zenlelor.android.data.model.address

data class CountryModel(
    var countryName: String? = null,
    var countryID: String? = null
)
