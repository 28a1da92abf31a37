/*
 * Converts TrackingAuthorization to and from JSON with Moshi under the lowercase names
 * applicationId and token. Reading walks the object, routes each recognized name to one shared
 * string adapter and skips any other name and its value. Writing emits both names in a fixed
 * order.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackingAuthorizationJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingAuthorization>() {
  /**
   * Index 0 is applicationId and 1 is token, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("applicationId", "token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "applicationId")

  /**
   * 43 is the exact length of GeneratedJsonAdapter(TrackingAuthorization): 21 + 21 + 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TrackingAuthorization").append(')')
    }

  override fun fromJson(reader: JsonReader): TrackingAuthorization {
    var applicationId: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> applicationId = nullableStringAdapter.fromJson(reader)
        1 -> token = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Names absent from the input leave their fields null.
    reader.endObject()
    return TrackingAuthorization(
        applicationId = applicationId,
        token = token
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrackingAuthorization?) {
    // A null object throws instead of being written as JSON null, unless the adapter is wrapped
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("applicationId")
    nullableStringAdapter.toJson(writer, value_.applicationId)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
