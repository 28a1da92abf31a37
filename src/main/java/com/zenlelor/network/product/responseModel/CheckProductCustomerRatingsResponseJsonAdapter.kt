/*
 * Reads and writes CheckProductCustomerRatingsResponse under its short JSON keys, keeping the data
 * class's defaults for keys absent from the input. fromJson records in mask0 which of the five
 * keys it saw. If all five appeared, it calls the constructor directly. Otherwise it passes the
 * mask to the defaults constructor, which is found by reflection once and kept in constructorRef.
 * toJson always writes all five keys.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckProductCustomerRatingsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CheckProductCustomerRatingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pvid", "pi", "oi", "lc", "p")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productVariantId")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "pattern")

  @Volatile
  private var constructorRef: Constructor<CheckProductCustomerRatingsResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CheckProductCustomerRatingsResponse)"

  override fun fromJson(reader: JsonReader): CheckProductCustomerRatingsResponse {
    var productVariantId: String? = null
    var productId: String? = null
    var orderId: String? = null
    var productLongCode: String? = null
    var pattern: Double? = null
    // Starts with all bits set; each key read clears its own bit, from bit 0 for pvid up to bit 4
    // (0x10) for p.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          productVariantId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          productId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          orderId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          productLongCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // A JSON null that is present still clears the bit, so pattern becomes null rather than
          // its 1.0 default; only an absent p yields 1.0.
          pattern = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared, which is reached only when all five keys
    // appeared.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CheckProductCustomerRatingsResponse(
          productVariantId = productVariantId,
          productId = productId,
          orderId = orderId,
          productLongCode = productLongCode,
          pattern = pattern
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: CheckProductCustomerRatingsResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The set bits tell the constructor which parameters to replace with their defaults; for
      // input holding only pi and p, mask0 is 0xffffffed, so productVariantId, orderId and
      // productLongCode take null. The trailing null fills the marker parameter.
      localConstructor.newInstance(productVariantId, productId, orderId, productLongCode, pattern,
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: CheckProductCustomerRatingsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pvid")
    nullableStringAdapter.toJson(writer, value.productVariantId)
    writer.name("pi")
    nullableStringAdapter.toJson(writer, value.productId)
    writer.name("oi")
    nullableStringAdapter.toJson(writer, value.orderId)
    writer.name("lc")
    nullableStringAdapter.toJson(writer, value.productLongCode)
    writer.name("p")
    nullableDoubleAdapter.toJson(writer, value.pattern)
    writer.endObject()
  }
}
