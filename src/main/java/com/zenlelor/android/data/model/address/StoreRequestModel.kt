/*
 * Carries a country ID and city ID, both nullable and null by default.
 */
package com.zenlelor.android.data.model.address

import com.zenlelor.android.data.model.BaseModel

data class StoreRequestModel(
    var countryId: String? = null,
    var cityId: String? = null
): BaseModel()
