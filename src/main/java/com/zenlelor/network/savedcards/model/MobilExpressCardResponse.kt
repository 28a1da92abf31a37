/*
 * Response wrapper holding an optional card list and an optional flag, both null when absent.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobilExpressCardResponse(
    @Json(name = "cardList")
    val cardList: List<MobilExpressCard>?,
    @Json(name = "isHepsipay")
    val isHepsipay: Boolean?
)
