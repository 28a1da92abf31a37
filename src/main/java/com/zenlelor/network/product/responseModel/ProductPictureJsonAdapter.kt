/*
 * Converts between JSON objects and ProductPicture with Moshi's streaming API. fromJson reads the
 * object name by name, uses the options table to pick the Boolean, Int or String delegate, and
 * skips unknown keys together with their values. Fields that are absent stay null, and a later
 * duplicate key replaces an earlier one. toJson always writes all three names in a fixed order,
 * and a null picture is rejected before any output starts.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ProductPictureJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductPicture>() {
  /**
   * The order here sets the indexes 0, 1 and 2 that the branches in fromJson test.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productPictureIsDefault",
      "productPictureOrder", "ppp")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "productPictureIsDefault")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "productPictureOrder")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ppp")

  /**
   * 36 is the exact length of GeneratedJsonAdapter(ProductPicture), which is 21 + 14 + 1
   * characters.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ProductPicture").append(')')
    }

  public override fun fromJson(reader: JsonReader): ProductPicture {
    var productPictureIsDefault: Boolean? = null
    var productPictureOrder: Int? = null
    var ppp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> productPictureIsDefault = this.nullableBooleanAdapter.fromJson(reader)
        1 -> productPictureOrder = this.nullableIntAdapter.fromJson(reader)
        2 -> ppp = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductPicture(
        productPictureIsDefault = productPictureIsDefault,
        productPictureOrder = productPictureOrder,
        ppp = ppp
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProductPicture?) {
    // A null picture throws here instead of writing JSON null; callers that need null output must
    // use the nullSafe() wrapper that the message names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productPictureIsDefault")
    this.nullableBooleanAdapter.toJson(writer, value_.productPictureIsDefault)
    writer.name("productPictureOrder")
    this.nullableIntAdapter.toJson(writer, value_.productPictureOrder)
    writer.name("ppp")
    this.nullableStringAdapter.toJson(writer, value_.ppp)
    writer.endObject()
  }
}
