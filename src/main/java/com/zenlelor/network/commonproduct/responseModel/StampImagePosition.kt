/*
 * Describes where a stamp image sits: vertical and horizontal margins, alignment type ids kept as
 * strings, the image URL and a template flag.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

data class StampImagePosition(
  @Json(name = "sivm") val stampImageVerticalMargin: Int?,
  @Json(name = "sihm") val stampImageHorizontalMargin: Int?,
  @Json(name = "sivati") val stampImageVerticalAlignmentTypeId: String?,
  @Json(name = "sihati") val stampImageHorizontalAlignmentTypeId: String?,
  @Json(name = "stmpUrl") val stampImageUrl: String?,
  @Json(name = "ist") val isTemplate: Boolean?,
)
