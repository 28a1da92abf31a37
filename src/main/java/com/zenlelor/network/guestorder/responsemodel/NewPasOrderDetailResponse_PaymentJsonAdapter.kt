/*
 * Converts between a payment JSON object with payment_method, amount and tax_amount and
 * NewPasOrderDetailResponse.Payment. fromJson uses the same mask scheme as the other adapters
 * here: a cleared bit marks a key that was read. With all three keys present it uses the plain
 * constructor; otherwise it uses the cached defaults-filling constructor, which applies declared
 * defaults for the missing ones.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewPasOrderDetailResponse_PaymentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NewPasOrderDetailResponse.Payment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payment_method", "amount",
      "tax_amount")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "paymentMethod")

  /**
   * Double::class.javaObjectType asks for boxed java.lang.Double, so amount and tax_amount can be
   * null. The same adapter serves both.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

  @Volatile
  private var constructorRef: Constructor<NewPasOrderDetailResponse.Payment>? = null

  /**
   * 55 is the exact text length: 21 characters of prefix, 33 of type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("NewPasOrderDetailResponse.Payment").append(')')
    }

  override fun fromJson(reader: JsonReader): NewPasOrderDetailResponse.Payment {
    var paymentMethod: String? = null
    var amount: Double? = null
    var taxAmount: Double? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          paymentMethod = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          amount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          taxAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 1, 2 and 4 cleared, so all three keys were read. Example: JSON with only
    // amount leaves -3, and the reflective path fills paymentMethod and taxAmount from their
    // defaults.
    if (mask0 == -8) {
      return NewPasOrderDetailResponse.Payment(
        paymentMethod = paymentMethod,
        amount = amount,
        taxAmount = taxAmount,
      )
    } else {
      // The parameter list must mirror the constructor exactly: boxed Doubles for the nullable
      // amounts, then the primitive int mask and the marker.
      val localConstructor: Constructor<NewPasOrderDetailResponse.Payment> =
          this.constructorRef ?: NewPasOrderDetailResponse.Payment::class.java.getDeclaredConstructor(String::class.java,
              Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          paymentMethod,
          amount,
          taxAmount,
          mask0,
          null
      )
    }
  }

  /**
   * A null Payment throws. The three keys are always written in this order.
   */
  override fun toJson(writer: JsonWriter, value_: NewPasOrderDetailResponse.Payment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_method")
    nullableStringAdapter.toJson(writer, value_.paymentMethod)
    writer.name("amount")
    nullableDoubleAdapter.toJson(writer, value_.amount)
    writer.name("tax_amount")
    nullableDoubleAdapter.toJson(writer, value_.taxAmount)
    writer.endObject()
  }
}
