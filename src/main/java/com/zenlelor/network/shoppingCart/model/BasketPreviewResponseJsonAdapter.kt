/*
 * Converts BasketPreviewResponse to and from JSON, pairing each short key with a child adapter
 * that Moshi supplies once, at construction. Reading matches each key against a fixed option table
 * and hands its value to that key's adapter. Writing emits the same eight keys in the same order.
 * Since every property is nullable, a missing key never fails a read.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BasketPreviewResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BasketPreviewResponse>() {
  /**
   * The position of each name here is the index that selectName returns, so the order must match
   * the branch numbers in fromJson. For example, "gscitq" is index 4, which fills itemQty.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sadm", "eddt", "cpt", "items",
      "gscitq", "csit", "gat", "gast")

  private val nullableAddressMobileModelAdapter: JsonAdapter<AddressMobileModel?> =
      moshi.adapter(AddressMobileModel::class.java, emptySet(), "selectedAddress")

  /**
   * One String adapter serves both the "eddt" and "cpt" keys, and nullableDoubleAdapter below
   * likewise serves all three price keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "estimatedDate")

  private val nullableListOfItemModelAdapter: JsonAdapter<List<ItemModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ItemModel::class.java),
      emptySet(), "itemImages")

  /**
   * The boxed javaObjectType is used so that a JSON null can decode to a null Int instead of a
   * primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "itemQty")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "cargoPrice")

  /**
   * The capacity of 43 is the exact length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 21 for the class name and 1 for ")".
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BasketPreviewResponse").append(')') }

  /**
   * Every local starts as null, so a key that never appears yields null. A key that appears twice
   * keeps its last value, because each match overwrites the local.
   */
  override fun fromJson(reader: JsonReader): BasketPreviewResponse {
    var selectedAddress: AddressMobileModel? = null
    var estimatedDate: String? = null
    var campaingText: String? = null
    var itemImages: List<ItemModel>? = null
    var itemQty: Int? = null
    var cargoPrice: Double? = null
    var totalPrice: Double? = null
    var subTotal: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> selectedAddress = nullableAddressMobileModelAdapter.fromJson(reader)
        1 -> estimatedDate = nullableStringAdapter.fromJson(reader)
        2 -> campaingText = nullableStringAdapter.fromJson(reader)
        3 -> itemImages = nullableListOfItemModelAdapter.fromJson(reader)
        4 -> itemQty = nullableIntAdapter.fromJson(reader)
        5 -> cargoPrice = nullableDoubleAdapter.fromJson(reader)
        6 -> totalPrice = nullableDoubleAdapter.fromJson(reader)
        7 -> subTotal = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the name, so skipName must run before
          // skipValue can drop the unknown value.
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, leaving the reader positioned on whatever follows this
    // object.
    reader.endObject()
    return BasketPreviewResponse(
        selectedAddress = selectedAddress,
        estimatedDate = estimatedDate,
        campaingText = campaingText,
        itemImages = itemImages,
        itemQty = itemQty,
        cargoPrice = cargoPrice,
        totalPrice = totalPrice,
        subTotal = subTotal
    )
  }

  /**
   * All eight names are written even when their values are null. Whether a null value actually
   * appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: BasketPreviewResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sadm")
    nullableAddressMobileModelAdapter.toJson(writer, value.selectedAddress)
    writer.name("eddt")
    nullableStringAdapter.toJson(writer, value.estimatedDate)
    writer.name("cpt")
    nullableStringAdapter.toJson(writer, value.campaingText)
    writer.name("items")
    nullableListOfItemModelAdapter.toJson(writer, value.itemImages)
    writer.name("gscitq")
    nullableIntAdapter.toJson(writer, value.itemQty)
    writer.name("csit")
    nullableDoubleAdapter.toJson(writer, value.cargoPrice)
    writer.name("gat")
    nullableDoubleAdapter.toJson(writer, value.totalPrice)
    writer.name("gast")
    nullableDoubleAdapter.toJson(writer, value.subTotal)
    writer.endObject()
  }
}
