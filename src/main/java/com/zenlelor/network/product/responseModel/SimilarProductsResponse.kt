/*
 * Carries the similar-products reply: nullable banners read from key "doc" and a nullable count
 * from key "c".
 */
package com.zenlelor.network.product.responseModel

import com.zenlelor.network.commonproduct.responseModel.ProductBannerResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimilarProductsResponse (
    @Json(name = "doc")
    val banners : List<ProductBannerResponse>?,

    @Json(name = "c")
    val count : Int?,
)
