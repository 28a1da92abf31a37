/*
 * Fit result for one product variant, with data id and size; every field is null when absent.
 */
package com.zenlelor.android.data.model.productdetail

import com.google.gson.annotations.SerializedName

data class MyFitResponseModel(
        @SerializedName("pvmid")
        val productVariantId: String? = null,
        @SerializedName("cfdid")
        val myFitDataId: String? = null,
        @SerializedName("svn")
        val size: String? = null
)
