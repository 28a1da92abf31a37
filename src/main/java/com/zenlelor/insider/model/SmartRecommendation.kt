/*
 * Wraps a recommendation response: a success flag, the data payload and a total count.
 */
package com.zenlelor.insider.model

import com.squareup.moshi.Json

data class SmartRecommendation(
    @Json(name = "success")
    val success: Boolean?,

    @Json(name = "data")
    val data: SmartRecommendationData?,

    @Json(name = "total")
    val total: Int?
) {

}
