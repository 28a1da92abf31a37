/*
 * Gson maps the short keys onto a suggestion's variant ID, image URL and name.
 */
package com.zenlelor.android.data.model.search

import com.google.gson.annotations.SerializedName

data class ProductSuggestion(
    @SerializedName("pvi") var variantID: Int = 0,
    @SerializedName("i") var imageUrl: String? = null,
    @SerializedName("t") var suggestionName: String? = null
)
