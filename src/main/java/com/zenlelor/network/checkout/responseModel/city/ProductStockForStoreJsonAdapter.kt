/*
 * Reads and writes ProductStockForStore as JSON with Moshi. fromJson collects each of the five
 * keys into a nullable local, skips unknown keys, and constructs the model after the object
 * closes, throwing if any key is null or absent. All properties share one String adapter. toJson
 * writes the keys add, la, lo, sn and id in that order.
 */
package com.zenlelor.network.checkout.responseModel.city

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductStockForStoreJsonAdapter(moshi: Moshi) : JsonAdapter<ProductStockForStore>() {
  /**
   * Positions 0 to 4 here are the branch numbers in fromJson, so this list and the when must
   * change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("add", "la", "lo", "sn", "id")

      /**
       * A single String adapter serves all five properties, since each one is a plain non-null
       * String.
       */
      private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "address")

      override fun toString(): String = buildString(42) {
          append("GeneratedJsonAdapter(").append("ProductStockForStore").append(')') }

      override fun fromJson(reader: JsonReader): ProductStockForStore {
    var address: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var storeName: String? = null
    var id: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "add",
            reader)

        1 -> latitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "la",
            reader)

        2 -> longitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "lo", reader)

        3 -> storeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeName",
            "sn", reader)

        // The JSON key and the property are both named id, so error messages for this field repeat
        // the same name.
        4 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductStockForStore(
        address = address ?: throw Util.missingProperty("address", "add", reader),
        latitude = latitude ?: throw Util.missingProperty("latitude", "la", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "lo", reader),
        storeName = storeName ?: throw Util.missingProperty("storeName", "sn", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  /**
   * Writing a null model throws instead of emitting JSON null; callers that need null output wrap
   * the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ProductStockForStore?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("add")
    stringAdapter.toJson(writer, value_.address)
    writer.name("la")
    stringAdapter.toJson(writer, value_.latitude)
    writer.name("lo")
    stringAdapter.toJson(writer, value_.longitude)
    writer.name("sn")
    stringAdapter.toJson(writer, value_.storeName)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
