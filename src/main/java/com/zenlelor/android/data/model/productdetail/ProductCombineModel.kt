package com.zenlelor.android.data.model.productdetail

import com.google.gson.annotations.SerializedName

/** A product offered together with the one on the detail page. */
data class ProductCombineModel(
    @SerializedName("pvid") var productVariantId: Int = 0,
    @SerializedName("pn") var productName: String? = null,
    @SerializedName("piu") var productImageUrl: String? = null,
    @SerializedName("pp") var productPrice: Double = 0.0,
    @SerializedName("pdp") var productDiscountPrice: Double = 0.0
)
