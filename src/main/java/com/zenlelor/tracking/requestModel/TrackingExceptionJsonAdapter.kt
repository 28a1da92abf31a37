/*
 * Converts TrackingException to and from a JSON object with the keys apiPath, parameters, message
 * and status. When reading, each key is matched against a fixed option list, and its value goes to
 * a nullable String or Int adapter taken from the Moshi instance at construction. When writing,
 * all four keys are always emitted in the same order through those adapters.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A [JsonAdapter] for [TrackingException].
 */
public class TrackingExceptionJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingException>() {
  /**
   * Indices 0 to 3 follow this key order and must stay aligned with the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("apiPath", "parameters",
      "message", "status")

  /**
   * One nullable String adapter serves apiPath, parameters and message.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "apiPath")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TrackingException").append(')') }

  public override fun fromJson(reader: JsonReader): TrackingException {
    var apiPath: String? = null
    var parameters: String? = null
    var message: String? = null
    var status: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key missing from the input leaves its field null, a repeated key keeps its last value,
      // and an unlisted key yields -1.
      when (reader.selectName(options)) {
        0 -> apiPath = nullableStringAdapter.fromJson(reader)
        1 -> parameters = nullableStringAdapter.fromJson(reader)
        2 -> message = nullableStringAdapter.fromJson(reader)
        3 -> status = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrackingException(
        apiPath = apiPath,
        parameters = parameters,
        message = message,
        status = status
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TrackingException?) {
    if (value_ == null) {
      // Only a null object is rejected, while null fields inside it still go through their
      // nullable adapters.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiPath")
    nullableStringAdapter.toJson(writer, value_.apiPath)
    writer.name("parameters")
    nullableStringAdapter.toJson(writer, value_.parameters)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
