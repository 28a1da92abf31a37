/*
 * Converts TrackingAddInfo to and from JSON with Moshi, using the lowercase property names rather
 * than the capitalized SerialName ones. Reading matches each name against a fixed option list and
 * hands values to shared nested adapters. The object is built only after the JSON object closes,
 * and writing emits all three names in the same order.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackingAddInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingAddInfo>() {
  /**
   * selectName returns an index into this list, so entries 0, 1 and 2 must stay in step with the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value", "pathName")

  /**
   * One adapter serves both key and pathName.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "key")

  private val nullableTrackingValueAdapter: JsonAdapter<TrackingValue?> = moshi.adapter(TrackingValue::class.java, setOf(),
      "value")

  /**
   * Capacity 37 is the exact length of GeneratedJsonAdapter(TrackingAddInfo): 21 + 15 + 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TrackingAddInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): TrackingAddInfo {
    var key: String? = null
    var value: TrackingValue? = null
    var pathName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"key":"a","x":1}, key becomes "a", x is skipped, and value and pathName stay null.
      when (reader.selectName(options)) {
        0 -> key = nullableStringAdapter.fromJson(reader)
        1 -> value = nullableTrackingValueAdapter.fromJson(reader)
        2 -> pathName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrackingAddInfo(
        key = key,
        value = value,
        pathName = pathName
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrackingAddInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("value")
    nullableTrackingValueAdapter.toJson(writer, value_.value)
    writer.name("pathName")
    nullableStringAdapter.toJson(writer, value_.pathName)
    writer.endObject()
  }
}
