/*
 * Holds a shop-by header name with parent index, display order and gender index, readable by Moshi
 * and kotlinx.serialization.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

@Serializable
data class VirtualTryOnItem(
    @Json(name = "parentShopbyIndex") val parentShopbyIndex: Int?,
    @Json(name = "parentDisplayOrder") val parentDisplayOrder: Int?,
    @Json(name = "shopbyHeaderName") val shopbyHeaderName: String?,
    @Json(name = "genderIndex") val genderIndex: Int?
)
