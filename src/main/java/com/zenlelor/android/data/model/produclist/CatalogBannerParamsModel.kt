/*
 * One Gson-mapped banner entry: short JSON keys give media file strings, an order number,
 * key-value parameters and a com value.
 */
package com.zenlelor.android.data.model.produclist

import com.zenlelor.android.data.model.request.KVObject
import com.google.gson.annotations.SerializedName

data class CatalogBannerParamsModel(
	@SerializedName("mf")
	val mediaFile: List<String?>? = null,
	@SerializedName("o")
	val order: Int? = null,
    @SerializedName("prm")
	val paramList: List<KVObject?>? = null,
    @SerializedName("com")
    val com: String? = null
)
