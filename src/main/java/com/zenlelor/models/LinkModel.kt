/*
 * Holds a link's token flag, type id and parameter list under short JSON keys; arguments is
 * excluded from kotlinx and Java serialization, and a missing parameter list defaults to an empty
 * list.
 */
package com.zenlelor.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@JsonClass(generateAdapter = true)
@Serializable
data class LinkModel (

  // Token Enabled Flag
  @Json(name = "ite")  var isTokenEnable: Boolean? = null,

  // Link Type
  @Json(name = "lt")  var linkTypeId: Int? = null,

  // Parameter List
  @Json(name = "p")  var parameters: List<ApiParameter?>? = emptyList(),

  // Hold Arguments
  @Transient
  @kotlin.jvm.Transient
  var arguments: Map<String, Any?>? = null,
)
