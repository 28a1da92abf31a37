/*
 * Holds a customer's id, height and weight from JSON; height and weight default to 0 when absent.
 */
package com.zenlelor.android.data.model.productdetail

import com.zenlelor.android.data.model.BaseModel
import com.google.gson.annotations.SerializedName

data class MyFitCustomerResponseModel(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("h")
        var height: Int = 0,
        @SerializedName("w")
        var weight: Int = 0
):BaseModel()
