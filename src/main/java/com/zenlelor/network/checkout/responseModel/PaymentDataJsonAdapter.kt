/*
 * Converts PaymentData to and from a JSON object for Moshi. Reading matches each name against a
 * fixed option list and collects values in locals passed to the constructor; writing emits all
 * five names in a fixed order.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentDataJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentData>() {
  /**
   * selectName returns a position in this list, so fromJson's branch numbers must follow this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paymentTypeId", "paymentTypeGuid",
      "paymentName", "logo", "bankInstallmentId")

  /**
   * The boxed Integer type lets JSON null decode to null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "paymentTypeId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentTypeGuid")

  /**
   * Capacity 33 equals the result length: 21 prefix characters, 11 for the class name, one
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PaymentData").append(')') }

  override fun fromJson(reader: JsonReader): PaymentData {
    var paymentTypeId: Int? = null
    var paymentTypeGuid: String? = null
    var paymentName: String? = null
    var logo: String? = null
    var bankInstallmentId: String? = null
    reader.beginObject()
    // A key seen twice keeps its last value; keys never seen stay null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paymentTypeId = nullableIntAdapter.fromJson(reader)
        1 -> paymentTypeGuid = nullableStringAdapter.fromJson(reader)
        2 -> paymentName = nullableStringAdapter.fromJson(reader)
        3 -> logo = nullableStringAdapter.fromJson(reader)
        4 -> bankInstallmentId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Index -1 means an unknown name, whose name and value are both discarded.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentData(
        paymentTypeId = paymentTypeId,
        paymentTypeGuid = paymentTypeGuid,
        paymentName = paymentName,
        logo = logo,
        bankInstallmentId = bankInstallmentId
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentData?) {
    // Null cannot be written here; callers must wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentTypeId")
    nullableIntAdapter.toJson(writer, value_.paymentTypeId)
    writer.name("paymentTypeGuid")
    nullableStringAdapter.toJson(writer, value_.paymentTypeGuid)
    writer.name("paymentName")
    nullableStringAdapter.toJson(writer, value_.paymentName)
    writer.name("logo")
    nullableStringAdapter.toJson(writer, value_.logo)
    writer.name("bankInstallmentId")
    nullableStringAdapter.toJson(writer, value_.bankInstallmentId)
    writer.endObject()
  }
}
