/*
 * Carries one color variant shown in a product list. Each @Json name repeats its property name, so
 * JSON keys match the properties one-to-one.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

data class ProductListColorVariants(
    @Json(name = "colorIndex")val colorIndex: Int?,
    @Json(name = "colorName")val colorName: String?,
    @Json(name = "productVariantIndex")val productVariantIndex: Int?,
    @Json(name = "productVariantPicture")val productVariantPicture: String?
)
