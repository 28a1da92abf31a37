/*
 * Reads and writes BasketScreenView as a JSON object through Moshi, mapping finalPrice and
 * productCount via one nullable String adapter. fromJson fills locals as keys arrive in any order
 * and builds the object only after endObject confirms the close, so missing keys yield null
 * fields.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BasketScreenViewJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BasketScreenView>() {
  private val options: JsonReader.Options = JsonReader.Options.of("finalPrice", "productCount")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "finalPrice")

  /**
   * Capacity 38 equals the length of GeneratedJsonAdapter(BasketScreenView): 21 + 16 + 1.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BasketScreenView").append(')') }

  public override fun fromJson(reader: JsonReader): BasketScreenView? {
    var finalPrice: String? = null
    var productCount: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> finalPrice = nullableStringAdapter.fromJson(reader)
        1 -> productCount = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BasketScreenView(
        finalPrice = finalPrice,
        productCount = productCount,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BasketScreenView?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are always written, but whether a null value appears in the output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("finalPrice")
    nullableStringAdapter.toJson(writer, value_.finalPrice)
    writer.name("productCount")
    nullableStringAdapter.toJson(writer, value_.productCount)
    writer.endObject()
  }
}
