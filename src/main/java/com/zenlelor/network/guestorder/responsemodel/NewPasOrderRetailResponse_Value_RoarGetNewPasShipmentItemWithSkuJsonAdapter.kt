/*
 * Converts a shipment item with SKU between a JSON object and
 * NewPasOrderRetailResponse.Value.RoarGetNewPasShipmentItemWithSku, using the keys productId,
 * productName, productVariantId and sku. fromJson stores each value in a local variable and marks
 * each key it sees in a bit mask. It then builds the object directly, or through a cached
 * reflective constructor that fills in defaults for keys that were absent. toJson writes the four
 * keys back in the same order.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NewPasOrderRetailResponse_Value_RoarGetNewPasShipmentItemWithSkuJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewPasOrderRetailResponse.Value.RoarGetNewPasShipmentItemWithSku>() {
  /**
   * The position of each key is the index selectName returns, and it must match the when branches
   * and mask bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "productName",
      "productVariantId", "sku")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sku")

  /**
   * The constructor is looked up on the first partial object and then reused; volatile lets a
   * constructor stored by one thread be seen by other threads.
   */
  @Volatile
  private var constructorRef:
      Constructor<NewPasOrderRetailResponse.Value.RoarGetNewPasShipmentItemWithSku>? = null

  override fun toString(): String =
      buildString(86) {
          append("GeneratedJsonAdapter(").append("NewPasOrderRetailResponse.Value.RoarGetNewPasShipmentItemWithSku").append(')')
      }

  override fun fromJson(reader: JsonReader): NewPasOrderRetailResponse.Value.RoarGetNewPasShipmentItemWithSku {
    reader.beginObject()
    var productId: String? = null
    var productName: String? = null
    var productVariantId: String? = null
    var sku: Int? = null
    // All 32 bits start set and each key that is found clears its own bit, so a bit still set at
    // the end means the key was absent and needs its default.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          productId = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so the null replaces the default; a
          // duplicate key keeps its last value.
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          productName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          productVariantId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          sku = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all four low bits cleared the mask equals 0xfffffff0. For example, if only productId
    // and sku are present, the mask is 0xfffffff6 and the code falls through to reflection.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters present, we can construct the result without reflection.
      return NewPasOrderRetailResponse.Value.RoarGetNewPasShipmentItemWithSku(productId, productName,
          productVariantId, sku)
    }
    // The parameter types must match the primary constructor exactly and be followed by the
    // primitive Int mask and the marker class, or getDeclaredConstructor throws
    // NoSuchMethodException.
    val localConstructor: Constructor<NewPasOrderRetailResponse.Value.RoarGetNewPasShipmentItemWithSku> =
        this.constructorRef ?:
        NewPasOrderRetailResponse.Value.RoarGetNewPasShipmentItemWithSku::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
    // Call the constructor using reflection, the `mask` has been captured.
    return localConstructor.newInstance(
      productId, productName, productVariantId, sku, mask, null
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: NewPasOrderRetailResponse.Value.RoarGetNewPasShipmentItemWithSku?) {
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
