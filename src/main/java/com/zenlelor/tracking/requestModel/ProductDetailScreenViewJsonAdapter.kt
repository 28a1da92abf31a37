/*
 * Reads and writes ProductDetailScreenView as a flat JSON object with three optional strings.
 * fromJson maps each key to an index through the options table, reads the value with one shared
 * nullable String adapter, and skips unrecognised keys with their values. It constructs the object
 * after endObject. toJson always writes all three keys in the order productId, productName,
 * finalPrice, and writes null for any missing value rather than omitting the key.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "UNUSED_EXPRESSION", "UNUSED_ANONYMOUS_PARAMETER",
    "LocalVariableName", "ArrayInDataClass")
public class ProductDetailScreenViewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductDetailScreenView>() {
  /**
   * selectName returns the key's index here, and that index selects the branch below, so the order
   * must match the when cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "productName",
      "finalPrice")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productId")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ProductDetailScreenView").append(')') }

  public override fun fromJson(reader: JsonReader): ProductDetailScreenView {
    // Each stays null unless its key appears, so {"finalPrice":"9"} gives a view with only
    // finalPrice set. A repeated key keeps the last value read.
    var productId: String? = null
    var productName: String? = null
    var finalPrice: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = nullableStringAdapter.fromJson(reader)
        1 -> productName = nullableStringAdapter.fromJson(reader)
        2 -> finalPrice = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the unknown value keeps the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductDetailScreenView(
        productId = productId,
        productName = productName,
        finalPrice = finalPrice
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProductDetailScreenView?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    nullableStringAdapter.toJson(writer, value_.productId)
    writer.name("productName")
    nullableStringAdapter.toJson(writer, value_.productName)
    writer.name("finalPrice")
    nullableStringAdapter.toJson(writer, value_.finalPrice)
    writer.endObject()
  }
}
