/*
 * Wraps the homepage response, keeping status, message and error beside the module name and its
 * HomePageItem list.
 */
package com.zenlelor.android.data.model.homepage

import com.google.gson.annotations.SerializedName

data class HomePageResponseModel(
        var status: Int = 0,
        var message: String? = null,
        var error: String? = null,
        @SerializedName("nm")
        var moduleName: String? = null,
        @SerializedName("it")
        var bannerList: List<HomePageItem>? = null,
        @SerializedName("do")
        var doo: Int? = null
)
