/*
 * Converts ProductStockForPickUpPoint to and from JSON with Moshi, using the short keys declared
 * on the model. fromJson fills one nullable local per property while walking the object and builds
 * the model only after endObject, so key order in the input does not matter. The five string
 * properties share one String adapter and must be present and non-null. The dim value goes through
 * a boxed Double adapter and may be absent or null. toJson writes the same six keys in a fixed
 * order.
 */
package com.zenlelor.network.checkout.responseModel.city

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductStockForPickUpPointJsonAdapter(moshi: Moshi) : JsonAdapter<ProductStockForPickUpPoint>() {
  /**
   * The position of each name here is the branch number matched in fromJson, so reordering or
   * inserting names must be mirrored in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("whid", "whla", "whlo", "whd",
      "whsa", "dim")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The boxed Double type lets this adapter return null, so "dim": null and a missing dim both
   * leave distanceInMeters null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "distanceInMeters")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ProductStockForPickUpPoint").append(')') }

  override fun fromJson(reader: JsonReader): ProductStockForPickUpPoint {
    var id: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var wareHouseDisplay: String? = null
    var wareHouseAddress: String? = null
    var distanceInMeters: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields the key's position in options, or -1 for any other key; a repeated key
      // overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "whid",
            reader)

        1 -> latitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "whla", reader)

        2 -> longitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "whlo", reader)

        3 -> wareHouseDisplay = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("wareHouseDisplay", "whd", reader)

        4 -> wareHouseAddress = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("wareHouseAddress", "whsa", reader)

        5 -> distanceInMeters = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared throws here. For example, an object without whsa fails
    // with a missing-property error for wareHouseAddress even when every other key was read.
    return ProductStockForPickUpPoint(
        id = id ?: throw Util.missingProperty("id", "whid", reader),
        latitude = latitude ?: throw Util.missingProperty("latitude", "whla", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "whlo", reader),
        wareHouseDisplay = wareHouseDisplay ?: throw
            Util.missingProperty("wareHouseDisplay", "whd", reader),
        wareHouseAddress = wareHouseAddress ?: throw
            Util.missingProperty("wareHouseAddress", "whsa", reader),
        distanceInMeters = distanceInMeters
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductStockForPickUpPoint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("whid")
    stringAdapter.toJson(writer, value_.id)
    writer.name("whla")
    stringAdapter.toJson(writer, value_.latitude)
    writer.name("whlo")
    stringAdapter.toJson(writer, value_.longitude)
    writer.name("whd")
    stringAdapter.toJson(writer, value_.wareHouseDisplay)
    writer.name("whsa")
    stringAdapter.toJson(writer, value_.wareHouseAddress)
    writer.name("dim")
    nullableDoubleAdapter.toJson(writer, value_.distanceInMeters)
    writer.endObject()
  }
}
