/*
 * Holds one optional string that Gson reads from the JSON key ip.
 */
package com.zenlelor.android.data.model.basket

import com.google.gson.annotations.SerializedName

data class BasketBadgeModel(
    @SerializedName("ip") var badgeLink: String? = null
)
