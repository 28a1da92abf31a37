/*
 * Error payload using the same short keys as BaseResponse, except "d" and "ec". The @Json names
 * steer Moshi only; kotlinx.serialization uses the property names.
 */
package com.zenlelor.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
open class DefaultErrorResponse(

  @Json(name = "dataCount")
  var dataCount: Int? = null,

  @Json(name = "fmsg")
  var friendlyMessage: String? = null,

  @Json(name = "exc")
  var exception: String? = null,

  @Json(name = "st")
  var statusId: String? = null,

  @Json(name = "ve")
  var validationErrors: List<ApiParameter>? = null

)
