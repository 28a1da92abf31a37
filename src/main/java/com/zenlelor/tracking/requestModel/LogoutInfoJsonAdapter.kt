/*
 * Converts LogoutInfo to and from a JSON object with one "logoutType" key, handing the value to
 * Moshi's String adapter in both directions.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LogoutInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LogoutInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("logoutType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logoutType")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LogoutInfo").append(')') }

  public override fun fromJson(reader: JsonReader): LogoutInfo {
    var logoutType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, so 0 means "logoutType" and -1 means any
      // other key; a missing key leaves logoutType null, and a repeated key keeps the last value
      // read.
      when (reader.selectName(options)) {
        0 -> logoutType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogoutInfo(
        logoutType = logoutType
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LogoutInfo?) {
    // Only the LogoutInfo itself must be non-null; a null logoutType inside it is still passed to
    // the String adapter as is.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logoutType")
    nullableStringAdapter.toJson(writer, value_.logoutType)
    writer.endObject()
  }
}
