/*
 * Converts ProductClick to and from a JSON object with four optional string fields, using Moshi's
 * streaming reader and writer. fromJson matches each key against a fixed option table by index and
 * reads every value through one shared nullable String adapter. It skips unknown keys and builds
 * the object only after the closing brace is consumed. toJson writes all four keys in a fixed
 * order and writes JSON null for absent values.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "UNUSED_EXPRESSION", "UNUSED_ANONYMOUS_PARAMETER",
    "LocalVariableName", "ArrayInDataClass")
public class ProductClickJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductClick>() {
  /**
   * The position of each name in this table is the branch number in fromJson's when, so reordering
   * names changes which property each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productName", "productId",
      "position", "listName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productName")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ProductClick").append(')') }

  public override fun fromJson(reader: JsonReader): ProductClick {
    // Keys absent from the input leave these null, so {} yields a ProductClick whose four
    // properties are all null.
    var productName: String? = null
    var productId: String? = null
    var position: String? = null
    var listName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productName = nullableStringAdapter.fromJson(reader)
        1 -> productId = nullableStringAdapter.fromJson(reader)
        2 -> position = nullableStringAdapter.fromJson(reader)
        3 -> listName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name alone would leave its value unread, and hasNext would then see that
          // value instead of the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductClick(
        productName = productName,
        productId = productId,
        position = position,
        listName = listName
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProductClick?) {
    if (value_ == null) {
      // Callers that need null to become JSON null must use nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productName")
    nullableStringAdapter.toJson(writer, value_.productName)
    writer.name("productId")
    nullableStringAdapter.toJson(writer, value_.productId)
    writer.name("position")
    nullableStringAdapter.toJson(writer, value_.position)
    writer.name("listName")
    nullableStringAdapter.toJson(writer, value_.listName)
    writer.endObject()
  }
}
