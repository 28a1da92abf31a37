/*
 * Reads and writes BasketSummaryModel as JSON under four short keys. It uses one Int adapter and
 * one Double adapter shared by the three money fields. A read fails in two ways. A key that is
 * present with a null value is rejected immediately. A key that never appears is caught only after
 * the whole object has been read.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BasketSummaryModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BasketSummaryModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ic", "st", "sc", "gt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "itemCount")

  /**
   * This single Double adapter decodes "st", "sc" and "gt" alike.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "subTotal")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BasketSummaryModel").append(')') }

  override fun fromJson(reader: JsonReader): BasketSummaryModel {
    // These locals are nullable even though the model is not, because null records that a key has
    // not been seen yet.
    var itemCount: Int? = null
    var subTotal: Double? = null
    var shippingCost: Double? = null
    var grandTotal: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null read here means the key was present but explicitly null. That case throws at
        // once, unlike a key that is simply absent.
        0 -> itemCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemCount", "ic",
            reader)
        1 -> subTotal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTotal", "st",
            reader)
        2 -> shippingCost = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("shippingCost", "sc", reader)
        3 -> grandTotal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grandTotal",
            "gt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any local still null means its key never appeared. For example, {"ic":2,"st":10.0,"sc":5.0}
    // reaches this point with grandTotal null and throws missingProperty("grandTotal", "gt").
    return BasketSummaryModel(
        itemCount = itemCount ?: throw Util.missingProperty("itemCount", "ic", reader),
        subTotal = subTotal ?: throw Util.missingProperty("subTotal", "st", reader),
        shippingCost = shippingCost ?: throw Util.missingProperty("shippingCost", "sc", reader),
        grandTotal = grandTotal ?: throw Util.missingProperty("grandTotal", "gt", reader)
    )
  }

  /**
   * A null model throws rather than writing JSON null. The four keys are always written in the
   * order ic, st, sc, gt.
   */
  override fun toJson(writer: JsonWriter, value: BasketSummaryModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ic")
    intAdapter.toJson(writer, value.itemCount)
    writer.name("st")
    doubleAdapter.toJson(writer, value.subTotal)
    writer.name("sc")
    doubleAdapter.toJson(writer, value.shippingCost)
    writer.name("gt")
    doubleAdapter.toJson(writer, value.grandTotal)
    writer.endObject()
  }
}
