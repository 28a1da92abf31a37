/*
 * Gson-mapped campaign with its name and discount amount kept as text.
 */
package com.zenlelor.android.data.model

import com.google.gson.annotations.SerializedName

data class CampaignModel(
    @SerializedName("cn")
    var campaignName: String? = null,
    @SerializedName("da")
    var discountAmount: String? = null,
)
