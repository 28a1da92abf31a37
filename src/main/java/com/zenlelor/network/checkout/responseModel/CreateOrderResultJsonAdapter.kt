/*
 * Reads and writes CreateOrderResult as a JSON object for Moshi. fromJson matches each key against
 * the options table and passes its value to one of three shared nullable adapters. It also clears
 * one bit in mask0 for each key it finds. If every key appeared, it calls the constructor
 * directly; otherwise it passes the mask to the defaults constructor cached in constructorRef.
 * toJson writes the seven keys back in the same order.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CreateOrderResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateOrderResult>() {
  /**
   * Key order sets the indices that selectName returns, so 0 is orderIndex and 6 is isMaxiApp; the
   * when branches in fromJson must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderIndex", "transactionId",
      "form", "message", "isSuccess", "isTreeDPayment", "isMaxiApp")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "orderNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "transactionId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  /**
   * Set by the first fromJson call that misses a key, and reused after that; two threads may both
   * look it up before either one stores it.
   */
  @Volatile
  private var constructorRef: Constructor<CreateOrderResult>? = null

  /**
   * Capacity 39 is the exact length of GeneratedJsonAdapter(CreateOrderResult): 21 plus 17 plus 1
   * characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CreateOrderResult").append(')') }

  override fun fromJson(reader: JsonReader): CreateOrderResult {
    var orderNumber: Int? = null
    var transactionId: String? = null
    var form: String? = null
    var message: String? = null
    var success: Boolean? = null
    var isTreeDPayment: Boolean? = null
    var isMaxiApp: Boolean? = null
    // Starts with all bits set. Bit values 1 through 64 stand for the seven properties, and each
    // key found clears its bit, even when its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          orderNumber = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          transactionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          form = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4).inv()
        }
        3 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8).inv()
        }
        4 -> {
          success = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (16).inv()
        }
        5 -> {
          isTreeDPayment = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (32).inv()
        }
        6 -> {
          isMaxiApp = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (64).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader on the next key, so extra
          // fields in the body are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing the seven low bits of -1 gives -128, so this branch runs only when every key
    // appeared at least once; a repeated key keeps its last value.
    if (mask0 == -128) {
      // All parameters with defaults are set, invoke the constructor directly
      return CreateOrderResult(
          orderNumber = orderNumber,
          transactionId = transactionId,
          form = form,
          message = message,
          success = success,
          isTreeDPayment = isTreeDPayment,
          isMaxiApp = isMaxiApp
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (reused for performance)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CreateOrderResult> = this.constructorRef ?:
          CreateOrderResult::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Example: a body without isSuccess leaves bit 16 set, so mask0 is -112 and the constructor
      // uses the null default for success.
      return localConstructor.newInstance(
          orderNumber,
          transactionId,
          form,
          message,
          success,
          isTreeDPayment,
          isMaxiApp,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CreateOrderResult?) {
    if (value_ == null) {
      // Null is rejected here; to write a null result, the caller must wrap this adapter with
      // nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderIndex")
    nullableIntAdapter.toJson(writer, value_.orderNumber)
    writer.name("transactionId")
    nullableStringAdapter.toJson(writer, value_.transactionId)
    writer.name("form")
    nullableStringAdapter.toJson(writer, value_.form)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("isSuccess")
    nullableBooleanAdapter.toJson(writer, value_.success)
    writer.name("isTreeDPayment")
    nullableBooleanAdapter.toJson(writer, value_.isTreeDPayment)
    writer.name("isMaxiApp")
    nullableBooleanAdapter.toJson(writer, value_.isMaxiApp)
    writer.endObject()
  }
}
