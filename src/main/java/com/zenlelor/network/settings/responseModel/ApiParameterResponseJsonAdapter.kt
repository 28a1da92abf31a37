/*
 * Converts ApiParameterResponse to and from JSON objects keyed "k" and "v". fromJson walks the
 * object once, matching each name against the prebuilt options table and passing each value to one
 * shared nullable String adapter; keys it does not recognise are skipped, and keys may come in any
 * order. toJson always writes both keys, emitting JSON null for absent values.
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiParameterResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiParameterResponse>() {
  /**
   * The index order here must match the when branches in fromJson: 0 selects "k" and 1 selects
   * "v".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("k",
      "v")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ApiParameterResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiParameterResponse {
    var id: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> value = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves its field null, so {"k":"a"} yields id "a" and value null.
    return ApiParameterResponse(
        id = id,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiParameterResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("k")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("v")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
