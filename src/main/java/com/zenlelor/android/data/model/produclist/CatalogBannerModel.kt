/*
 * Gson-mapped banner module response: short JSON keys name the module, item list and result, while
 * status, error and message keep their own names.
 */
package com.zenlelor.android.data.model.produclist

import com.google.gson.annotations.SerializedName

data class CatalogBannerModel(
	@SerializedName("nm")
    val moduleName: String? = null,
	@SerializedName("it")
    val itemList: List<CatalogBannerParamsModel>? = null,
    @SerializedName("do")
    val result: Int? = null,
	val status: Int? = null,
	val error: String? = null,
    val message: String? = null
)
