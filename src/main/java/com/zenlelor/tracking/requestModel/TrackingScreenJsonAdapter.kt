/*
 * Converts TrackingScreen to and from JSON with Moshi, using each of the eight integers' camelCase
 * property names as keys. fromJson walks the object once, matches each key by its position in
 * options and hands each value to one shared nullable Int adapter. toJson writes all eight keys in
 * a fixed order through the same adapter. A missing key leaves its field null, so any subset of
 * fields parses.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [TrackingScreen].
 */
public class TrackingScreenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrackingScreen>() {
  /**
   * selectName returns an index into this list, and that index must match the when branches in
   * fromJson; reordering these names would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("availHeight",
      "availLeft", "availTop", "availWidth", "colorDepth", "height", "pixelDepth", "width")

  /**
   * One boxed, nullable Int adapter serves all eight fields; the last argument only names the
   * field in error messages.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "availHeight")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(TrackingScreen)")
    }

  public override fun fromJson(reader: JsonReader): TrackingScreen {
    var availHeight: Int? = null
    var availLeft: Int? = null
    var availTop: Int? = null
    var availWidth: Int? = null
    var colorDepth: Int? = null
    var height: Int? = null
    var pixelDepth: Int? = null
    var width: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps the last value read: for example, {"width":1,"width":2} gives width
      // 2.
      when (reader.selectName(options)) {
        0 -> {
          availHeight = nullableIntAdapter.fromJson(reader)
        }
        1 -> {
          availLeft = nullableIntAdapter.fromJson(reader)
        }
        2 -> {
          availTop = nullableIntAdapter.fromJson(reader)
        }
        3 -> {
          availWidth = nullableIntAdapter.fromJson(reader)
        }
        4 -> {
          colorDepth = nullableIntAdapter.fromJson(reader)
        }
        5 -> {
          height = nullableIntAdapter.fromJson(reader)
        }
        6 -> {
          pixelDepth = nullableIntAdapter.fromJson(reader)
        }
        7 -> {
          width = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader on the next name, whatever the type of
          // the unknown value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrackingScreen(
        availHeight = availHeight,
        availLeft = availLeft,
        availTop = availTop,
        availWidth = availWidth,
        colorDepth = colorDepth,
        height = height,
        pixelDepth = pixelDepth,
        width = width
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TrackingScreen?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("availHeight")
    // Every name is written unconditionally; a null value either appears as JSON null or is
    // dropped together with its name, depending on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.availHeight)

    writer.name("availLeft")
    nullableIntAdapter.toJson(writer, value_.availLeft)

    writer.name("availTop")
    nullableIntAdapter.toJson(writer, value_.availTop)

    writer.name("availWidth")
    nullableIntAdapter.toJson(writer, value_.availWidth)

    writer.name("colorDepth")
    nullableIntAdapter.toJson(writer, value_.colorDepth)

    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)

    writer.name("pixelDepth")
    nullableIntAdapter.toJson(writer, value_.pixelDepth)

    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)

    writer.endObject()
  }
}
