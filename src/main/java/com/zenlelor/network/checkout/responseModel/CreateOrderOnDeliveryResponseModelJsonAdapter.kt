/*
 * Converts CreateOrderOnDeliveryResponseModel to and from JSON. fromJson reads only the "on" key
 * into orderNumber and skips every other key, and toJson writes orderNumber back under that same
 * key.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CreateOrderOnDeliveryResponseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateOrderOnDeliveryResponseModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("on")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "orderNumber")

  /**
   * Capacity 56 is the exact output length: 21 for the prefix, 34 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("CreateOrderOnDeliveryResponseModel").append(')') }

  public override fun fromJson(reader: JsonReader): CreateOrderOnDeliveryResponseModel? {
    var orderNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing or null "on" leaves orderNumber null, and if the key repeats, the last
        // occurrence wins.
        0 -> orderNumber = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The model declares no defaults, so the primary constructor is always used and no mask is
    // tracked.
    return CreateOrderOnDeliveryResponseModel(
        orderNumber = orderNumber
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreateOrderOnDeliveryResponseModel?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("on")
    nullableStringAdapter.toJson(writer, value_.orderNumber)
    writer.endObject()
  }
}
