/*
 * One key/value filter entry, whose two required strings come from the JSON fields "key" and
 * "value".
 */
package com.zenlelor.product.productList.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AbCatagoryFilterModel(@Json(name = "key") val key:String,@Json(name = "value") val value:String)
