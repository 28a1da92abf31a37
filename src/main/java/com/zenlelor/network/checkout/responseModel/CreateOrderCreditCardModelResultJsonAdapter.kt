/*
 * Converts CreateOrderCreditCardModelResult to and from JSON. fromJson walks the object's keys,
 * maps each one through options to a local variable, and records in mask0 which defaulted
 * parameters appeared. It then builds the result directly, or through a cached synthetic
 * constructor so that missing keys get their Kotlin defaults. toJson writes every property back
 * under the same keys. The Long, String, Boolean and List adapters are resolved once from the
 * Moshi instance and shared by all fields of that type.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CreateOrderCreditCardModelResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateOrderCreditCardModelResult>() {
  /**
   * Indices in this list are the branch numbers in fromJson's when, so reordering or inserting a
   * name means renumbering those branches, or keys will land in the wrong variable.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("on", "transactionId", "frm", "m",
      "s", "isLoginRequired", "paymentData", "postForm", "orderIndex", "transId", "message",
      "isSuccess", "customResultObject")

  /**
   * The string argument is not a JSON key; reading goes through options and writing uses the names
   * in toJson.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "orderNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "transactionId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  /**
   * Built from a parameterized List<PaymentData> type, so each element is decoded by whatever
   * adapter Moshi resolves for PaymentData.
   */
  private val nullableListOfPaymentDataAdapter: JsonAdapter<List<PaymentData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentData::class.java), emptySet(),
      "paymentData")

  @Volatile
  private var constructorRef: Constructor<CreateOrderCreditCardModelResult>? = null

  /**
   * Capacity 54 is the exact output length: 21 for the prefix, 32 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CreateOrderCreditCardModelResult").append(')') }

  public override fun fromJson(reader: JsonReader): CreateOrderCreditCardModelResult? {
    var orderNumber: Long? = null
    var transactionId: String? = null
    var form: String? = null
    var resultMessage: String? = null
    var success: Boolean? = null
    var isLoginRequired: Boolean? = null
    var paymentData: List<PaymentData>? = null
    var formData: String? = null
    var orderIndex: Long? = null
    var transId: String? = null
    var messageSag: String? = null
    var successSag: Boolean? = null
    var customResultObject: String? = null
    // A cleared bit marks a parameter with a default value that was present in the JSON.
    var mask0 = -1
    // Keys may come in any order, and any key that never appears leaves its variable null.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matched name in options or -1 for any other key; a
      // repeated key overwrites its earlier value.
      when (reader.selectName(options)) {
        0 -> orderNumber = nullableLongAdapter.fromJson(reader)
        1 -> transactionId = nullableStringAdapter.fromJson(reader)
        2 -> form = nullableStringAdapter.fromJson(reader)
        3 -> resultMessage = nullableStringAdapter.fromJson(reader)
        4 -> success = nullableBooleanAdapter.fromJson(reader)
        5 -> {
          isLoginRequired = nullableBooleanAdapter.fromJson(reader)
          // Clears bit 5, the position of isLoginRequired among the constructor parameters, even
          // when the JSON value is null, so an explicit null yields a null property rather than
          // the false default.
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          paymentData = nullableListOfPaymentDataAdapter.fromJson(reader)
          // Clears bit 6 for paymentData in the same way.
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> formData = nullableStringAdapter.fromJson(reader)
        8 -> orderIndex = nullableLongAdapter.fromJson(reader)
        9 -> transId = nullableStringAdapter.fromJson(reader)
        10 -> messageSag = nullableStringAdapter.fromJson(reader)
        11 -> successSag = nullableBooleanAdapter.fromJson(reader)
        12 -> customResultObject = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 with all bits set, clearing bits 5 and 6 (32 + 64) leaves -97, which
    // happens only when both the isLoginRequired and paymentData keys were seen.
    if (mask0 == -97) {
      // All parameters with defaults were present, call the constructor directly.
      return CreateOrderCreditCardModelResult(
          orderNumber = orderNumber,
          transactionId = transactionId,
          form = form,
          resultMessage = resultMessage,
          success = success,
          isLoginRequired = isLoginRequired,
          paymentData = paymentData,
          formData = formData,
          orderIndex = orderIndex,
          transId = transId,
          messageSag = messageSag,
          successSag = successSag,
          customResultObject = customResultObject
      )
    }
    // Otherwise use the synthetic defaults constructor so missing parameters get their defaults.
    val localConstructor: Constructor<CreateOrderCreditCardModelResult> = this.constructorRef
        ?: CreateOrderCreditCardModelResult::class.java.getDeclaredConstructor(
            Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
            String::class.java, Long::class.javaObjectType, String::class.java, String::class.java,
            Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passes mask0 and a null marker after the 13 values, and each still-set bit tells the
    // synthetic constructor to use that parameter's default. For example, with only paymentData
    // present mask0 is -65, bit 5 stays set, so isLoginRequired becomes false while paymentData
    // keeps the parsed list.
    return localConstructor.newInstance(
        orderNumber,
        transactionId,
        form,
        resultMessage,
        success,
        isLoginRequired,
        paymentData,
        formData,
        orderIndex,
        transId,
        messageSag,
        successSag,
        customResultObject,
        mask0,
        null
    )
  }

  /**
   * Writes each alternative pair, such as "on" and "orderIndex", as separate keys, without merging
   * them the way the model's getters do.
   */
  public override fun toJson(writer: JsonWriter, value_: CreateOrderCreditCardModelResult?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("on")
    nullableLongAdapter.toJson(writer, value_.orderNumber)
    writer.name("transactionId")
    nullableStringAdapter.toJson(writer, value_.transactionId)
    writer.name("frm")
    nullableStringAdapter.toJson(writer, value_.form)
    writer.name("m")
    nullableStringAdapter.toJson(writer, value_.resultMessage)
    writer.name("s")
    nullableBooleanAdapter.toJson(writer, value_.success)
    writer.name("isLoginRequired")
    nullableBooleanAdapter.toJson(writer, value_.isLoginRequired)
    writer.name("paymentData")
    nullableListOfPaymentDataAdapter.toJson(writer, value_.paymentData)
    writer.name("postForm")
    nullableStringAdapter.toJson(writer, value_.formData)
    writer.name("orderIndex")
    nullableLongAdapter.toJson(writer, value_.orderIndex)
    writer.name("transId")
    nullableStringAdapter.toJson(writer, value_.transId)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.messageSag)
    writer.name("isSuccess")
    nullableBooleanAdapter.toJson(writer, value_.successSag)
    writer.name("customResultObject")
    nullableStringAdapter.toJson(writer, value_.customResultObject)
    writer.endObject()
  }
}
