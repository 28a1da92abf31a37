/*
 * Request body for a fit lookup. It combines data and category ids, gender, nullable height and
 * weight that default to 0, and an optional nested product list.
 */
package com.zenlelor.android.data.model.productdetail

import com.zenlelor.android.data.model.BaseModel
import com.google.gson.annotations.SerializedName

data class MyFitRequestModel(
    @SerializedName("mfcfdid")
    var myFitDataId: String?,
    @SerializedName("mfdid")
    val myFitId: String?,
    @SerializedName("pcid")
    val categoryId: String?,
    @SerializedName("pgid")
    val genderId: String?,
    @SerializedName("h")
    var height: Int? = 0,
    @SerializedName("w")
    var weight: Int? = 0,
    @SerializedName("mfpvmsidl")
    val myfitProductIdList: List<MyFitProductIdListModel>? = null
) : BaseModel()
