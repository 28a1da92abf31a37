/*
 * Converts AddToCart to and from a JSON object with Moshi. fromJson reads the object once,
 * matching each key against a fixed options table into local variables, and then builds the data
 * class. toJson writes the same five keys in a fixed order. All five properties share one nullable
 * String adapter taken from the Moshi instance at construction.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddToCartJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddToCart>() {
  /**
   * The key order here sets the index that selectName returns, so it must match the branches of
   * the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productName", "finalPrice",
      "productId", "position", "listName")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "productName")

  /**
   * The capacity of 31 is exact: 21 characters of prefix, 9 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AddToCart").append(')') }

  public override fun fromJson(reader: JsonReader): AddToCart? {
    var productName: String? = null
    var finalPrice: String? = null
    var productId: String? = null
    var position: String? = null
    var listName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, its last value wins; a missing key leaves its property null.
      when (reader.selectName(options)) {
        0 -> productName = nullableStringAdapter.fromJson(reader)
        1 -> finalPrice = nullableStringAdapter.fromJson(reader)
        2 -> productId = nullableStringAdapter.fromJson(reader)
        3 -> position = nullableStringAdapter.fromJson(reader)
        4 -> listName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddToCart(
        productName = productName,
        finalPrice = finalPrice,
        productId = productId,
        position = position,
        listName = listName,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: AddToCart?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null property goes through the shared adapter as a null value, which the writer emits as
    // JSON null or drops, depending on its serializeNulls setting.
    writer.beginObject()
    writer.name("productName")
    nullableStringAdapter.toJson(writer, value.productName)
    writer.name("finalPrice")
    nullableStringAdapter.toJson(writer, value.finalPrice)
    writer.name("productId")
    nullableStringAdapter.toJson(writer, value.productId)
    writer.name("position")
    nullableStringAdapter.toJson(writer, value.position)
    writer.name("listName")
    nullableStringAdapter.toJson(writer, value.listName)
    writer.endObject()
  }
}
