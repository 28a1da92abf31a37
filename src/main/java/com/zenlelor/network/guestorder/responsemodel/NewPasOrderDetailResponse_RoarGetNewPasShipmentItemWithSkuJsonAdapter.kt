/*
 * Converts between a shipment-line product JSON object with camelCase keys (productId,
 * productName, productVariantId, sku) and
 * NewPasOrderDetailResponse.RoarGetNewPasShipmentItemWithSku. Three properties are strings and sku
 * is a nullable Int. fromJson tracks which keys were seen in a four-bit mask. It builds directly
 * when all four appeared and otherwise goes through a cached defaults-filling constructor. toJson
 * writes the four keys back with the same names.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewPasOrderDetailResponse_RoarGetNewPasShipmentItemWithSkuJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NewPasOrderDetailResponse.RoarGetNewPasShipmentItemWithSku>() {
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "productName",
      "productVariantId", "sku")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "productId")

  /**
   * The boxed Integer type lets a JSON null sku come through as null instead of failing as a
   * primitive would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "sku")

  @Volatile
  private var constructorRef: Constructor<NewPasOrderDetailResponse.RoarGetNewPasShipmentItemWithSku>?
      = null

  /**
   * 80 matches the text length: 21 for the prefix, 58 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("NewPasOrderDetailResponse.RoarGetNewPasShipmentItemWithSku").append(')')
    }

  override fun fromJson(reader: JsonReader): NewPasOrderDetailResponse.RoarGetNewPasShipmentItemWithSku {
    var productId: String? = null
    var productName: String? = null
    var productVariantId: String? = null
    var sku: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          productId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          productName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          productVariantId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          sku = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with the low four bits cleared, so every key was seen. Example: a payload lacking
    // sku leaves bit 8 set, mask0 is -8, and sku then takes its declared default.
    if (mask0 == -16) {
      return NewPasOrderDetailResponse.RoarGetNewPasShipmentItemWithSku(
        productId = productId,
        productName = productName,
        productVariantId = productVariantId,
        sku = sku,
      )
    } else {
      // sku is declared as java.lang.Integer because a nullable Int maps to the boxed type. The
      // separate Int primitive parameter is the mask, so these two must not be swapped.
      val localConstructor: Constructor<NewPasOrderDetailResponse.RoarGetNewPasShipmentItemWithSku> =
          this.constructorRef ?:
              NewPasOrderDetailResponse.RoarGetNewPasShipmentItemWithSku::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, java.lang.Integer::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          productId,
          productName,
          productVariantId,
          sku,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws. Otherwise all four keys are written in declaration order.
   */
  override fun toJson(writer: JsonWriter,
      value_: NewPasOrderDetailResponse.RoarGetNewPasShipmentItemWithSku?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    nullableStringAdapter.toJson(writer, value_.productId)
    writer.name("productName")
    nullableStringAdapter.toJson(writer, value_.productName)
    writer.name("productVariantId")
    nullableStringAdapter.toJson(writer, value_.productVariantId)
    writer.name("sku")
    nullableIntAdapter.toJson(writer, value_.sku)
    writer.endObject()
  }
}
