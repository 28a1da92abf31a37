/*
 * The points a loyalty card holds, as the shop sends them (text, e.g. "125.5"); null when missing.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json

data class LoyaltyCardPointResponse(
    @Json(name = "cardPoint") val cardPoint: String? = null
)
