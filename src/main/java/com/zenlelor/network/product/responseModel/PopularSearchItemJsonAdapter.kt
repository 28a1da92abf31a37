/*
 * Converts between JSON objects and PopularSearchItem using Moshi's streaming reader and writer.
 * fromJson walks the object's names, matches each against the options table by index, and reads
 * both values through one shared nullable String adapter. Unrecognised keys are skipped, fields
 * whose keys never appear stay null, and a repeated key keeps its last value. toJson writes both
 * keys in a fixed order and rejects a null item outright.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PopularSearchItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PopularSearchItem>() {
  /**
   * Index order here must match the branches in fromJson: tsn is 0 and tsu is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tsn", "tsu")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "popularSearchName")

  /**
   * A capacity of 39 is the exact length of GeneratedJsonAdapter(PopularSearchItem), which is 21 +
   * 17 + 1 characters.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PopularSearchItem").append(')')
    }

  public override fun fromJson(reader: JsonReader): PopularSearchItem {
    var popularSearchName: String? = null
    var popularSearchUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> popularSearchName = this.nullableStringAdapter.fromJson(reader)
        1 -> popularSearchUrl = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PopularSearchItem(
        popularSearchName = popularSearchName,
        popularSearchUrl = popularSearchUrl
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PopularSearchItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tsn")
    this.nullableStringAdapter.toJson(writer, value_.popularSearchName)
    writer.name("tsu")
    this.nullableStringAdapter.toJson(writer, value_.popularSearchUrl)
    writer.endObject()
  }
}
