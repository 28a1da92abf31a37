/*
 * Describes one homepage module entry from JSON: its id, display order, banners, key-value
 * parameters and main category name, with short serialized keys mapped to readable properties.
 */
package com.zenlelor.android.data.model.homepage

import com.zenlelor.android.data.model.request.KVObject
import com.google.gson.annotations.SerializedName

data class HomePageItem(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("o")
        var order: Int = 0,
        @SerializedName("mf")
        var bannerList: List<HomePageBanner>? = null,
        @SerializedName("prm")
        val params: List<KVObject>? = null,
        @SerializedName("com")
        val mainCategoryName: String? = null
)
