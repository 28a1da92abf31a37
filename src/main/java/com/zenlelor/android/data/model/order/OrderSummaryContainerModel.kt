/*
 * Wraps the order summary that arrives under the JSON key "os", extending BaseModel.
 */
package com.zenlelor.android.data.model.order

import com.zenlelor.android.data.model.BaseModel
import com.google.gson.annotations.SerializedName

data class OrderSummaryContainerModel(
        @SerializedName("os")
        var summaryModel: OrderSummaryModel? = null
) : BaseModel()
