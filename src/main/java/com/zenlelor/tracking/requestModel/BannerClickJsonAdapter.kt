/*
 * Converts BannerClick to and from a JSON object with Moshi. Keys are matched through a prebuilt
 * Options table, and every value goes through one shared nullable String adapter. Reading accepts
 * keys in any order, skips unknown ones and leaves absent ones null. Writing always emits the four
 * keys in declaration order.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BannerClickJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BannerClick>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is creativeName and 3 is params.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("creativeName",
      "promotionName", "promotionPosition", "params")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "creativeName")

  /**
   * Capacity 33 is exactly the length of GeneratedJsonAdapter(BannerClick): 21 + 11 + 1.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("BannerClick").append(')') }

  public override fun fromJson(reader: JsonReader): BannerClick? {
    var creativeName_: String? = null
    var promotionName: String? = null
    var promotionPosition: String? = null
    var params: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. selectName returns -1 without consuming an
      // unknown name, so both the name and its value must be skipped.
      when (reader.selectName(options)) {
        0 -> creativeName_ = nullableStringAdapter.fromJson(reader)
        1 -> promotionName = nullableStringAdapter.fromJson(reader)
        2 -> promotionPosition = nullableStringAdapter.fromJson(reader)
        3 -> params = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BannerClick(
        creativeName = creativeName_,
        promotionName = promotionName,
        promotionPosition = promotionPosition,
        params = params,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BannerClick?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("creativeName")
    nullableStringAdapter.toJson(writer, value_.creativeName)
    writer.name("promotionName")
    nullableStringAdapter.toJson(writer, value_.promotionName)
    writer.name("promotionPosition")
    nullableStringAdapter.toJson(writer, value_.promotionPosition)
    writer.name("params")
    nullableStringAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}
