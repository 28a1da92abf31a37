/*
 * Holds one recommended product's id, read from item_id.
 */
package com.zenlelor.insider.model

import com.squareup.moshi.Json

data class SmartRecommendationProduct(
    @Json(name = "item_id")
    val item_id: String?
)
