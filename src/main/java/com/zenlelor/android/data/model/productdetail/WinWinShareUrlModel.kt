/*
 * Gson maps the short keys "surl" and "se" onto a nullable share URL and a boolean that defaults
 * to false.
 */
package com.zenlelor.android.data.model.productdetail

import com.google.gson.annotations.SerializedName

data class WinWinShareUrlModel(
    @SerializedName("surl") val shareUrl: String? = null,
    @SerializedName("se") val sharedEarlier: Boolean = false
)
