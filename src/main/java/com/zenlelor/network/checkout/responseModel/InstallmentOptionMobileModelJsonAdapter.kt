/*
 * Converts an InstallmentOptionMobileModel to and from a JSON object keyed by codes such as "ic"
 * and "ita". fromJson matches each name to a slot through options, reads the value with the
 * adapter for that type, and builds the model after endObject. Every field is nullable, so nothing
 * is required. toJson writes all nine keys in the same order as the options list.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstallmentOptionMobileModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InstallmentOptionMobileModel>() {
  /**
   * Branch numbers in fromJson are positions in this list. For example, "bbid" is index 5 and so
   * fills isDebitCard.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "ic", "pid", "bid", "ia",
      "bbid", "ita", "cd", "ht")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType asks for the boxed Integer type, so a JSON null can be read as a Kotlin null
   * instead of failing as a primitive would. The Double and Boolean adapters below follow the same
   * rule.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "installmentCount")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "installmentAmount")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDebitCard")

  override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(").append("InstallmentOptionMobileModel").append(')') }

  override fun fromJson(reader: JsonReader): InstallmentOptionMobileModel {
    var id: String? = null
    var installmentCount: Int? = null
    var postId: String? = null
    var bankId: String? = null
    var installmentAmount: Double? = null
    var isDebitCard: Boolean? = null
    var installmentTotalAmount: Double? = null
    var currencyDisplay: String? = null
    var htmlText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> installmentCount = nullableIntAdapter.fromJson(reader)
        2 -> postId = nullableStringAdapter.fromJson(reader)
        3 -> bankId = nullableStringAdapter.fromJson(reader)
        4 -> installmentAmount = nullableDoubleAdapter.fromJson(reader)
        // The "bbid" key carries a boolean that is stored as isDebitCard.
        5 -> isDebitCard = nullableBooleanAdapter.fromJson(reader)
        6 -> installmentTotalAmount = nullableDoubleAdapter.fromJson(reader)
        7 -> currencyDisplay = nullableStringAdapter.fromJson(reader)
        8 -> htmlText = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value lets unlisted keys be ignored without stopping
          // the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There is no missing-property check, so an empty {} yields a model with all nine fields null.
    // A key that appears more than once keeps its last value, since each match overwrites the
    // local variable.
    return InstallmentOptionMobileModel(
        id = id,
        installmentCount = installmentCount,
        postId = postId,
        bankId = bankId,
        installmentAmount = installmentAmount,
        isDebitCard = isDebitCard,
        installmentTotalAmount = installmentTotalAmount,
        currencyDisplay = currencyDisplay,
        htmlText = htmlText
    )
  }

  override fun toJson(writer: JsonWriter, value_: InstallmentOptionMobileModel?) {
    // A null model is rejected, so callers writing optional values need nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("ic")
    nullableIntAdapter.toJson(writer, value_.installmentCount)
    writer.name("pid")
    nullableStringAdapter.toJson(writer, value_.postId)
    writer.name("bid")
    nullableStringAdapter.toJson(writer, value_.bankId)
    writer.name("ia")
    // Both amounts are written as Double values, the same type they were read as in fromJson.
    nullableDoubleAdapter.toJson(writer, value_.installmentAmount)
    writer.name("bbid")
    nullableBooleanAdapter.toJson(writer, value_.isDebitCard)
    writer.name("ita")
    nullableDoubleAdapter.toJson(writer, value_.installmentTotalAmount)
    writer.name("cd")
    nullableStringAdapter.toJson(writer, value_.currencyDisplay)
    writer.name("ht")
    nullableStringAdapter.toJson(writer, value_.htmlText)
    writer.endObject()
  }
}
