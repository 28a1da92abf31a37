/*
 * Converts DefaultErrorResponse to and from a JSON object whose short keys map onto five nullable
 * properties. fromJson reads keys in any order through adapters built once from the Moshi
 * instance, clearing one mask bit per key seen. It then uses the primary constructor when all five
 * keys appeared, or the cached defaults constructor otherwise. toJson writes the same keys in a
 * fixed order.
 */
package com.zenlelor.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DefaultErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DefaultErrorResponse>() {
  /**
   * Index order is the contract for fromJson: the key at index i is handled by when branch i and
   * clears mask bit 1 shl i.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dataCount", "fmsg", "exc", "st",
      "ve")

  /**
   * Looked up on the first partial object and reused afterwards; volatile so a reference stored by
   * one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<DefaultErrorResponse>? = null

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "dataCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "friendlyMessage")

  private val nullableListOfApiParameterAdapter: JsonAdapter<List<ApiParameter>?> =
      moshi.adapter<List<ApiParameter>?>(
      Types.newParameterizedType(List::class.java, ApiParameter::class.java),
      emptySet(), "validationErrors")

  /**
   * Capacity 42 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DefaultErrorResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): DefaultErrorResponse {
    var dataCount: Int? = null
    var friendlyMessage: String? = null
    var exception: String? = null
    var statusId: String? = null
    var validationErrors: List<ApiParameter>? = null
    // All bits start set; each key seen clears its bit, so a bit still set in the low five marks a
    // parameter left to its constructor default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // dataCount
          // Nullability known at generation time: nullable
          dataCount = nullableIntAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          // fmsg
          // Nullability known at generation time: nullable
          friendlyMessage = nullableStringAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          // exc
          // Nullability known at generation time: nullable
          exception = nullableStringAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        3 -> {
          // st
          // Nullability known at generation time: nullable
          statusId = nullableStringAdapter.fromJson(reader)
          mask = mask and (8.inv())
        }
        4 -> {
          // ve
          // Nullability known at generation time: nullable
          validationErrors = nullableListOfApiParameterAdapter.fromJson(reader)
          mask = mask and (16.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with exactly bits 0 to 4 cleared, so all five keys appeared; a repeated key clears
    // the same bit again and its last value wins.
    if (mask == -32) {
      // All parameters with defaults are aligned.
      return DefaultErrorResponse(
          dataCount,
          friendlyMessage,
          exception,
          statusId,
          validationErrors
      )
    }
    val localConstructor = this.constructorRef
    val constructorReference =
        if (localConstructor == null) {
      // Kotlin's default-argument constructor takes the five values, then the int mask, then a
      // marker passed as null.
      val newDefaultConstructor = DefaultErrorResponse::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          Integer::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        this.constructorRef = it
      }
      newDefaultConstructor
    } else {
        localConstructor
    }
    // Call the synthetic constructor with default markers.
    return constructorReference.newInstance(
        dataCount,
        friendlyMessage,
        exception,
        statusId,
        validationErrors,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: DefaultErrorResponse?) {
    if (value_ == null) {
      // Null input is rejected instead of written as JSON null; wrapping with nullSafe allows it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dataCount")
    nullableIntAdapter.toJson(writer, value_.dataCount)
    writer.name("fmsg")
    nullableStringAdapter.toJson(writer, value_.friendlyMessage)
    writer.name("exc")
    nullableStringAdapter.toJson(writer, value_.exception)
    writer.name("st")
    nullableStringAdapter.toJson(writer, value_.statusId)
    writer.name("ve")
    nullableListOfApiParameterAdapter.toJson(writer, value_.validationErrors)
    writer.endObject()
  }
}
