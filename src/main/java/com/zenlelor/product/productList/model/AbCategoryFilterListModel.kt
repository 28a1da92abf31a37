/*
 * A filter type string with its list of key/value category entries, mapped from "type" and
 * "category_list".
 */
package com.zenlelor.product.productList.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AbCategoryFilterListModel(
    @Json(name = "type") val type:String,
    @Json(name = "category_list") val categoryList: List<AbCatagoryFilterModel>
)
