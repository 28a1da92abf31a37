/*
 * Converts BaseResponse<T> to and from JSON that uses short wire keys, with one Moshi adapter per
 * field type built once in the constructor. Reading collects values into locals and set-flags,
 * then copies only the keys that were present onto a new BaseResponse, so absent keys keep the
 * class defaults. Writing names all seven keys in a fixed order. The single type argument picks
 * the adapter for the "d" payload.
 */
package com.zenlelor.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class BaseResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<BaseResponse<T>>() {
  init {
    // Exactly one type is needed, the runtime type for T; any other count fails here with
    // IllegalArgumentException.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
          "but received ${types.size}"
    }
  }

  /**
   * The index of each key must match the when branch in fromJson, for example "ec" at index 1 goes
   * to errorCode, so reordering this list remaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("d", "ec", "dataCount", "fmsg",
      "exc", "st", "ve")

  /**
   * Resolved from types[0]; "data" is only the field name Moshi uses in its error messages.
   */
  private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0],
      emptySet(), "data")

  /**
   * javaObjectType gives the boxed Integer so JSON null is allowed; shared by "ec" and
   * "dataCount".
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "errorCode")

  /**
   * Shared by "fmsg", "exc" and "st".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "friendlyMessage")

  private val nullableListOfApiParameterAdapter: JsonAdapter<List<ApiParameter>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiParameter::class.java),
      emptySet(), "validationErrors")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BaseResponse").append(')') }

  override fun fromJson(reader: JsonReader): BaseResponse<T>? {
    var data: T? = null
    var errorCode: Int? = null
    var dataCount: Int? = null
    var friendlyMessage: String? = null
    var exception: String? = null
    var statusId: String? = null
    var validationErrors: List<ApiParameter>? = null
    // The flags tell a missing key from a key sent as null: an explicit null overwrites the
    // default, and a missing key leaves it.
    var dataSet = false
    var errorCodeSet = false
    var dataCountSet = false
    var friendlyMessageSet = false
    var exceptionSet = false
    var statusIdSet = false
    var validationErrorsSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index into options, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          data = nullableTNullableAnyAdapter.fromJson(reader)
          dataSet = true
        }
        1 -> {
          errorCode = nullableIntAdapter.fromJson(reader)
          errorCodeSet = true
        }
        2 -> {
          dataCount = nullableIntAdapter.fromJson(reader)
          dataCountSet = true
        }
        3 -> {
          friendlyMessage = nullableStringAdapter.fromJson(reader)
          friendlyMessageSet = true
        }
        4 -> {
          exception = nullableStringAdapter.fromJson(reader)
          exceptionSet = true
        }
        5 -> {
          statusId = nullableStringAdapter.fromJson(reader)
          statusIdSet = true
        }
        6 -> {
          validationErrors = nullableListOfApiParameterAdapter.fromJson(reader)
          validationErrorsSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = BaseResponse<T>()
    if (dataSet) {
      // The cast is unchecked; it holds because the payload adapter was built from the same type
      // as T.
      @Suppress("UNCHECKED_CAST")
      result.data = data as T?
    }
    if (errorCodeSet) {
      result.errorCode = errorCode
    }
    if (dataCountSet) {
      result.dataCount = dataCount
    }
    if (friendlyMessageSet) {
      result.friendlyMessage = friendlyMessage
    }
    if (exceptionSet) {
      result.exception = exception
    }
    if (statusIdSet) {
      result.statusId = statusId
    }
    if (validationErrorsSet) {
      result.validationErrors = validationErrors
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: BaseResponse<T>?) {
    if (value == null) {
      // Only a non-null response can be written; a nullSafe wrapper handles null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("d")
    nullableTNullableAnyAdapter.toJson(writer, value.data)
    writer.name("ec")
    nullableIntAdapter.toJson(writer, value.errorCode)
    writer.name("dataCount")
    nullableIntAdapter.toJson(writer, value.dataCount)
    writer.name("fmsg")
    nullableStringAdapter.toJson(writer, value.friendlyMessage)
    writer.name("exc")
    nullableStringAdapter.toJson(writer, value.exception)
    writer.name("st")
    nullableStringAdapter.toJson(writer, value.statusId)
    writer.name("ve")
    nullableListOfApiParameterAdapter.toJson(writer, value.validationErrors)
    writer.endObject()
  }
}
