/*
 * Converts PrepareOrderModel to and from a JSON object with ten keys. fromJson reads the keys in
 * any order, matches each one against options by index and hands it to the matching String,
 * Double, Boolean or Int adapter before building the model. toJson writes every key back in a
 * fixed order. orderIndex is the only required value, and every other field becomes null when its
 * key is absent.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrepareOrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrepareOrderModel>() {
  /**
   * The key order here sets the indices that selectName returns, so the when branches in fromJson
   * must keep the same numbering if a key is added or moved.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("postForm", "responseStr",
      "customResultObject", "orderSaleTotal", "message", "isSuccess", "orderIndex", "confirmUrl",
      "orderId", "maxiAppHashData")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "postForm")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "orderSaleTotal")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSuccess")

  /**
   * This is a non-null Int adapter, used only for orderIndex, which the model takes as a plain
   * Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "orderIndex")

  /**
   * The capacity of 39 is the exact length of the result: 21 characters of prefix, 17 for the
   * class name and one closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PrepareOrderModel").append(')')
  }

  /**
   * Each local starts as null so that a missing orderIndex can be detected later; if a key appears
   * twice, its last value wins.
   */
  override fun fromJson(reader: JsonReader): PrepareOrderModel {
    var postForm: String? = null
    var responseStr: String? = null
    var customResultObject: String? = null
    var orderSaleTotal: Double? = null
    var message: String? = null
    var isSuccess: Boolean? = null
    var orderIndex: Int? = null
    var confirmUrl_: String? = null
    var orderId: String? = null
    var maxiAppHashData: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> postForm = nullableStringAdapter.fromJson(reader)
        1 -> responseStr = nullableStringAdapter.fromJson(reader)
        2 -> customResultObject = nullableStringAdapter.fromJson(reader)
        3 -> orderSaleTotal = nullableDoubleAdapter.fromJson(reader)
        4 -> message = nullableStringAdapter.fromJson(reader)
        5 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
        // A JSON null for orderIndex fails here with an error naming the key, instead of being
        // treated as absent.
        6 -> orderIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderIndex",
            "orderIndex", reader)
        7 -> confirmUrl_ = nullableStringAdapter.fromJson(reader)
        8 -> orderId = nullableStringAdapter.fromJson(reader)
        9 -> maxiAppHashData = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 for any key not in options. Both the name and its whole value,
          // including any nested object or array, must be consumed so the reader lands on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If orderIndex never appeared, missingProperty is thrown here, so an object without it cannot
    // be read even when every other key is valid.
    return PrepareOrderModel(
        postForm = postForm,
        responseStr = responseStr,
        customResultObject = customResultObject,
        orderSaleTotal = orderSaleTotal,
        message = message,
        isSuccess = isSuccess,
        orderIndex = orderIndex ?: throw Util.missingProperty("orderIndex", "orderIndex", reader),
        confirmUrl = confirmUrl_,
        orderId = orderId,
        maxiAppHashData = maxiAppHashData
    )
  }

  /**
   * All ten keys are written in options order; whether the null-valued ones appear depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PrepareOrderModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("postForm")
    nullableStringAdapter.toJson(writer, value_.postForm)
    writer.name("responseStr")
    nullableStringAdapter.toJson(writer, value_.responseStr)
    writer.name("customResultObject")
    nullableStringAdapter.toJson(writer, value_.customResultObject)
    writer.name("orderSaleTotal")
    nullableDoubleAdapter.toJson(writer, value_.orderSaleTotal)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("isSuccess")
    nullableBooleanAdapter.toJson(writer, value_.isSuccess)
    writer.name("orderIndex")
    intAdapter.toJson(writer, value_.orderIndex)
    writer.name("confirmUrl")
    nullableStringAdapter.toJson(writer, value_.confirmUrl)
    writer.name("orderId")
    nullableStringAdapter.toJson(writer, value_.orderId)
    writer.name("maxiAppHashData")
    nullableStringAdapter.toJson(writer, value_.maxiAppHashData)
    writer.endObject()
  }
}
