/*
 * Pairs a stamp image path with a nullable list of StampImagePosition placements.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

data class StampImageV2(
  @Json(name = "sips") val stampImagePositions: List<StampImagePosition>?,
  @Json(name = "sp") val stampImagePath: String?,
)
